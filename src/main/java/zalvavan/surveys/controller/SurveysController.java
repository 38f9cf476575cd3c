package zalvavan.surveys.controller;

import zalvavan.surveys.caches.MembersCache;
import zalvavan.surveys.caches.ParticipationsCache;
import zalvavan.surveys.caches.SurveysCache;
import zalvavan.surveys.model.Member;
import zalvavan.surveys.model.Participation;
import zalvavan.surveys.model.Status;
import zalvavan.surveys.model.Survey;
import zalvavan.surveys.model.SurveyMetric;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * SurveysController: provides end point for type of requests for surveys
 */
@RestController
@RequestMapping("/api/surveys")
public class SurveysController {

    private MembersCache membersCache;
    private ParticipationsCache participationsCache;
    private SurveysCache surveysCache;

    public SurveysController (MembersCache membersCache, ParticipationsCache participationsCache, SurveysCache surveysCache) {
        this.membersCache = membersCache;
        this.participationsCache = participationsCache;
        this.surveysCache = surveysCache;
    }

    /**
     * getMembersOfSurvey: return the list of members who participated in the given survey with the given status
     * @param surveyId the given survey id
     * @param status the participation status
     * @return list of members
     */
    @Tag(name = "getMembersOfSurvey", description =
            "fetching the list of members who participated in the given survey with the given status")
    @GetMapping(value = "{surveyId}/members")
    public Collection<Member> getMembersOfSurvey(@PathVariable(value = "surveyId") int surveyId,
                                           @RequestParam(value = "status") Status status) {
        // The members map is read once, so every lookup in the stream uses the same snapshot.
        Map<Integer, Member>  members  = membersCache.getMembers();
        // Spring binds the status request parameter to the enum by its constant name. The enum's
        // id is then compared with the stored int status.
        return participationsCache.getParticipations().getOrDefault(surveyId, List.of()).stream()
                .filter(p -> p.status == status.id)
                .map(p -> members.get(p.memberId))
                .collect(Collectors.toList());
    }

    /**
     * getAvailableMembers: return the list of active members who are active and have not participated in the given survey yet
     * @param surveyId: the given survey id
     * @return: the list of available members
     */
    @Tag(name = "getAvailableMembers", description =
            "fetching the list of members who are active and have not participated in the given survey yet")
    @GetMapping(value = "{surveyId}/members/not-invited")
    public Collection<Member> getAvailableMembers(@PathVariable(value = "surveyId") int surveyId) {
        // Members with any participation in this survey are excluded, whatever its status. Members
        // with several participations appear more than once in this list.
        List<Integer> surveyMembers = participationsCache.getParticipations().getOrDefault(surveyId, List.of()).stream()
                .map(p -> p.memberId).collect(Collectors.toList());

        // contains on a List is linear, so each member scans the whole survey list.
        return membersCache.getMembers().values().stream()
                .filter(m -> m.active && ! surveyMembers.contains(m.id))
                .collect(Collectors.toList());
    }

    /**
     * getSurveyStatistics: return the list of computed metrics for each survey
     * @return list of surveyMetrics
     */
    @Tag(name = "getSurveyStatistics", description =
            "fetching the list of survey metrics")
    @GetMapping(value = "statistics")
    public Collection<SurveyMetric> getSurveyStatistics() {
        // One metric is produced per survey in the surveys map, including surveys nobody has
        // taken.
        return surveysCache.getSurveys().values().stream()
                .map(this::getSurveyMetric)
                .collect(Collectors.toList());
    }

    /**
     * getSurveyMetric: return one surveyMetric object based on computed metrics for the given survey
     * @param survey the given survey
     * @return the computed surveyMetric
     */
    private SurveyMetric getSurveyMetric(Survey survey) {
        SurveyMetric surveyMetric = new SurveyMetric();
        surveyMetric.surveyName = survey.name;
        surveyMetric.surveyId = survey.id;
        // Every participation adds its length to the average, including those with a status
        // matching none of the three counters.
        for (Participation participation : participationsCache.getParticipations().getOrDefault(survey.id, List.of())) {
            surveyMetric.avgLengthOfSurvey += participation.length;
            if (participation.status == Status.COMPLETED.id) {
                surveyMetric.numberOfCompletes += 1;
            }
            if (participation.status == Status.FILTERED.id) {
                surveyMetric.numberOfFiltered += 1;
                // Skips only the REJECTED test, which a FILTERED status cannot match.
                continue;
            }
            if (participation.status == Status.REJECTED.id) {
                surveyMetric.numberOfRejected += 1;
            }
        }
        // Integer division truncates. Example: lengths 10 and 11 sum to 21, and 21 / 2 gives 10.
        // A survey with no participations keeps the average at 0.
        surveyMetric.avgLengthOfSurvey /=
                Math.max(1, participationsCache.getParticipations().getOrDefault(survey.id, List.of()).size());
        return surveyMetric;
    }
}
