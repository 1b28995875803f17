package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

/**
 * Bundles six results of any types in one object.
 */
public class NCDetailZipResult6<T, B, F,G,H,J> {


    public T detail;
    public B suggs;
    public G userTask;
    public F replyList;
    public H replyCount;
    public J commentData;

    /**
     * The argument order differs from the type parameters: replyList (F) comes third and userTask
     * (G) fourth. Calls must follow this order.
     */
    public NCDetailZipResult6(T detail, B suggs, F replyList,G userTask,H replyCount,J commentData) {
        this.detail = detail;
        this.suggs = suggs;
        this.userTask=userTask;
        this.replyList = replyList;
        this.replyCount=replyCount;
        this.commentData=commentData;
    }
}
