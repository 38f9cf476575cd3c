package zalvavan.surveys.model;

/**
 * Participation class
 */
public class Participation {
    public int memberId;
    public int surveyId;
    /**
     * Holds the id of a Status. Another number counts for none of them.
     */
    public int status;
    public int length;

    public Participation (int memberId, int surveyId, int status, int length) {
        this.memberId = memberId;
        this.surveyId = surveyId;
        this.status = status;
        this.length = length;
    }

    @Override
    public String toString() {
        return "Participation{" +
                "memberId=" + memberId +
                ", surveyId=" + surveyId +
                ", status=" + status +
                ", length=" + length +
                '}';
    }
}
