/*
 * Pairs a survey with the points one participation earned in it: completion points, filtered
 * points, or 0 for other statuses.
 */
package zalvavan.surveys.model;

/**
 * SurveyPoint class
 */
public class SurveyPoint {
    public Survey survey;
    public int point;

    public SurveyPoint(Survey survey, int point) {
        this.survey = survey;
        this.point = point;
    }

    @Override
    public String toString() {
        return "SurveyPoint{" +
                "survey=" + survey +
                ", point=" + point +
                '}';
    }
}
