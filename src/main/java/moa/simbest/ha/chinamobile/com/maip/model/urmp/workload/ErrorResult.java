/*
 * Carries an error outcome (result id, message, file id and a count), and toString prints all four
 * fields on one line.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.workload;

public class ErrorResult {

    public int resultId;
    public String message;
    public int fileId;
    public double allCount;

    @Override
    public String toString() {
        return "ErrorResult{" +
                "resultId=" + resultId +
                ", message='" + message + '\'' +
                ", fileId=" + fileId +
                ", allCount=" + allCount +
                '}';
    }
}
