package zalvavan.surveys.controller;

import zalvavan.surveys.caches.MembersCache;
import zalvavan.surveys.caches.ParticipationsCache;
import zalvavan.surveys.caches.SurveysCache;
import zalvavan.surveys.model.Participation;
import zalvavan.surveys.model.Status;
import zalvavan.surveys.model.Survey;
import zalvavan.surveys.model.SurveyPoint;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * MembersController: provides end point for type of requests for members
 */
@RestController
@RequestMapping("/api/members")
public class MembersController {

    private MembersCache membersCache;
    private ParticipationsCache participationsCache;
    private SurveysCache surveysCache;

    public MembersController(MembersCache membersCache, ParticipationsCache participationsCache, SurveysCache surveysCache) {
        this.membersCache = membersCache;
        this.participationsCache = participationsCache;
        this.surveysCache = surveysCache;
    }

    /**
     * getSurveysOfMember: return the list of surveys where member was invited based on memberId
     * @param memberId member id
     * @return list of surveys
     */
    @Tag(name = "getSurveysOfMember", description =
            "fetching the list of surveys where the given member was invited in")
    @GetMapping(value = "{memberId}")
    public Collection<Survey> getSurveysOfMember(@PathVariable(value = "memberId") int memberId) {
        // Walks every participation of every survey, not just this member's. A member with several
        // participations in one survey gets that survey once.
        return participationsCache.getParticipations().values().stream().flatMap(List::stream)
                .filter(p -> p.memberId == memberId)
                .map(p -> surveysCache.getSurveys().get(p.surveyId))
                .distinct()
                .collect(Collectors.toList());
    }

    /**
     * getSurveyPoints: return the list of surveyPoints for all surveys where the given member participated
     * @param memberId member id
     * @return list of surveyPoint (list of point given for the participation of the member per survey)
     */
    @Tag(name = "getSurveyPoints", description =
            "fetching the list of points per survey where the given member participated")
    @GetMapping(value = "{memberId}/points")
    public Collection<SurveyPoint> getSurveyPoints(@PathVariable(value = "memberId") int memberId) {
        // Gives one SurveyPoint per participation in map iteration order. Repeated participations
        // in the same survey give repeated entries.
        return participationsCache.getParticipations().values().stream().flatMap(List::stream)
                .filter(p -> p.memberId == memberId)
                .map(p -> getPointForSurvey(p, surveysCache.getSurveys().get(p.surveyId)))
                .collect(Collectors.toList());
    }

    /**
     * getPointForSurvey: return the surveyPoint for one participation of the member with a given survey
     * @param participation the participation of the member
     * @param survey the survey of the participation
     * @return the point object
     */
    private SurveyPoint getPointForSurvey(Participation participation, Survey survey) {
        // Any status other than COMPLETED or FILTERED earns zero points. Example: completionPoints
        // 5 and filteredPoints 2 give 5 for a completed participation and 2 for a filtered one.
        int points = 0;
        if (participation.status == Status.COMPLETED.id) {
            points += survey.completionPoints;
        }
        if (participation.status == Status.FILTERED.id) {
            points += survey.filteredPoints;
        }
        return new SurveyPoint(survey, points);
    }
}
