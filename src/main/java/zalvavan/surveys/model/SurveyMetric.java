/*
 * Carries the per-survey statistics that SurveysController fills field by field. The counts start
 * at zero and grow by one per matching participation.
 */
package zalvavan.surveys.model;

/**
 * SurveyMetric class
 */
public class SurveyMetric {
    public int surveyId;
    public String surveyName;
    public int numberOfCompletes;
    public int numberOfFiltered;
    public int numberOfRejected;
    /**
     * Holds the sum of participation lengths until getSurveyMetric divides it by the participation
     * count, so it is an average only after that step.
     */
    public int avgLengthOfSurvey;

    @Override
    public String toString() {
        return "SurveyMetric{" +
                "surveyId=" + surveyId +
                ", surveyName='" + surveyName + '\'' +
                ", numberOfCompletes=" + numberOfCompletes +
                ", numberOfFiltered=" + numberOfFiltered +
                ", numberOfRejected=" + numberOfRejected +
                ", avgLengthOfSurvey=" + avgLengthOfSurvey +
                '}';
    }
}
