/*
 * Bundles two lists of NewsModel into one Parcelable: writeToParcel writes the lists in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AllNews implements Parcelable {

    public List<NewsModel> topPicNews;
    public List<NewsModel> noticeNews;

    public AllNews(List<NewsModel> topPicNews, List<NewsModel> noticeNews) {
        this.noticeNews = noticeNews;
        this.topPicNews = topPicNews;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // topPicNews must go first because the Parcel constructor reads it first. Swapping the
        // order on one side only would put each list into the other's field.
        dest.writeList(this.topPicNews);
        dest.writeList(this.noticeNews);
    }

    protected AllNews(Parcel in) {
        this.topPicNews = new ArrayList<NewsModel>();
        // Passing NewsModel's class loader lets readList rebuild each element as a NewsModel.
        in.readList(this.topPicNews, NewsModel.class.getClassLoader());
        this.noticeNews = new ArrayList<NewsModel>();
        in.readList(this.noticeNews, NewsModel.class.getClassLoader());
    }

    public static final Creator<AllNews> CREATOR = new Creator<AllNews>() {
        @Override
        public AllNews createFromParcel(Parcel source) {
            return new AllNews(source);
        }

        @Override
        public AllNews[] newArray(int size) {
            return new AllNews[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
