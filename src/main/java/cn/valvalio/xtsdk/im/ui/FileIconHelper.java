/*
 * Picks drawables for a file's type from its name. Both methods take the text from the last '.' to
 * the end, lowercase it and switch on it. setFileIcon sets a type-specific icon. setFileBackground
 * sets a type-specific background only for text, PDF, Word, PowerPoint and Excel names, and the
 * common background for everything else. Names that are null or have no '.' get each method's
 * fallback image.
 */
package cn.valvalio.xtsdk.im.ui;

import android.widget.ImageView;

import cn.valvalio.xtsdk.im.R;

public class FileIconHelper {
    /**
     * Maps groups of extensions to one icon each, e.g. "Report.DOCX" gives ".docx" and icon_word,
     * while "archive.tar.gz" gives ".gz", which no case lists, so it falls to ic_file_null.
     */
    public static void setFileIcon(ImageView imageView, String fileName) {
        if (fileName == null || !fileName.contains(".")) {
            imageView.setImageResource(R.mipmap.ic_file_null);
            return;
        }

        // lastIndexOf finds the final dot, so only the last extension counts; a name ending in '.'
        // yields "." and reaches the default case.
        String exName = fileName.substring(fileName.lastIndexOf("."));
        // Lowercasing lets ".PDF" and ".pdf" share one case, since switch on strings is
        // case-sensitive.
        exName = exName.toLowerCase();
        switch (exName) {
            case ".txt":
                imageView.setImageResource(R.drawable.icon_text);
                break;
            case ".pdf":
                imageView.setImageResource(R.drawable.icon_pdf);
                break;
            case ".doc":
            case ".docx":
                imageView.setImageResource(R.drawable.icon_word);
                break;
            case ".ppt":
            case ".pptx":
                imageView.setImageResource(R.drawable.icon_ppt);
                break;
            case ".xls":
            case ".xlsx":
            case ".xlsm":
            case ".xlsb":
                imageView.setImageResource(R.drawable.icon_excel);
                break;
            case ".html":
            case ".htm":
                imageView.setImageResource(R.mipmap.ic_file_html);
                break;
            case ".js":
                imageView.setImageResource(R.mipmap.ic_file_js);
                break;
            case ".css":
                imageView.setImageResource(R.mipmap.ic_file_css);
                break;

            case ".mp3":
            case ".caf":
            case ".wav":
            case ".ape":
            case ".flac":
            case ".mid":
                //音频
                imageView.setImageResource(R.drawable.icon_music);
                break;
            case ".rmvb":
            case ".mov":
            case ".rm":
            case ".amr":
            case ".3gp":
            case ".mp4":
            case ".avi":
            case ".mpg":
            case ".mpe":
            case ".mpeg":
                //视频
                imageView.setImageResource(R.drawable.icon_video);
                break;
            case ".jpg":
            case ".gif":
            case ".bmp":
            case ".png":
            case ".jpeg":
            case ".pneg":
                //图片
                imageView.setImageResource(R.drawable.icon_image);
                break;

            // Only .zip and .aar get the archive icon; other archive extensions fall to the
            // default.
            case ".zip":
            case ".aar":
                //压缩包
                imageView.setImageResource(R.drawable.icon_zip);
                break;

            // Any extension not listed above, including the bare "." from a trailing dot, gets the
            // generic file icon.
            default:
                imageView.setImageResource(R.mipmap.ic_file_null);
                break;
        }
    }

    /**
     * Uses the same extension rule as setFileIcon; only .txt, .pdf, .doc/.docx, .ppt/.pptx and the
     * four Excel extensions get their own background, and every other case sets bg_file_comm.
     */
    public static void setFileBackground(ImageView imageView, String fileName) {
        if (fileName == null || !fileName.contains(".")) {
            imageView.setImageResource(R.drawable.bg_file_comm);
            return;
        }

        // This extraction must stay in step with setFileIcon so that an icon and its background
        // agree on the file type.
        String exName = fileName.substring(fileName.lastIndexOf("."));
        exName = exName.toLowerCase();
        switch (exName) {
            case ".txt":
                imageView.setImageResource(R.drawable.bg_file_txt);
                break;
            case ".pdf":
                imageView.setImageResource(R.drawable.bg_file_pdf);
                break;
            case ".doc":
            case ".docx":
                imageView.setImageResource(R.drawable.bg_file_word);
                break;
            case ".ppt":
            case ".pptx":
                imageView.setImageResource(R.drawable.bg_file_ppt);
                break;
            case ".xls":
            case ".xlsx":
            case ".xlsm":
            case ".xlsb":
                imageView.setImageResource(R.drawable.bg_file_excel);
                break;
            // From here on each case sets the same common background as the default, so only the
            // earlier cases change the result.
            case ".html":
            case ".htm":
                imageView.setImageResource(R.drawable.bg_file_comm);
                break;
            case ".js":
                imageView.setImageResource(R.drawable.bg_file_comm);
                break;
            case ".css":
                imageView.setImageResource(R.drawable.bg_file_comm);
                break;

            case ".mp3":
            case ".caf":
            case ".wav":
            case ".ape":
            case ".flac":
            case ".mid":
                //音频
                imageView.setImageResource(R.drawable.bg_file_comm);
                break;
            case ".rmvb":
            case ".mov":
            case ".rm":
            case ".amr":
            case ".3gp":
            case ".mp4":
            case ".avi":
            case ".mpg":
            case ".mpe":
            case ".mpeg":
                //视频
                imageView.setImageResource(R.drawable.bg_file_comm);
                break;
            case ".jpg":
            case ".gif":
            case ".bmp":
            case ".png":
            case ".jpeg":
            case ".pneg":
                //图片
                imageView.setImageResource(R.drawable.bg_file_comm);
                break;

            case ".zip":
            case ".aar":
                //压缩包
                imageView.setImageResource(R.drawable.bg_file_comm);
                break;

            default:
                imageView.setImageResource(R.drawable.bg_file_comm);
                break;
        }
    }
}
