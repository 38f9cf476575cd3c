/*
 * Starts the whole application context and calls each HTTP endpoint through MockMvc, checking the
 * JSON against the rows of the shipped CSV files. The three readers are wrapped as Mockito spies,
 * so the real reads still happen while their calls can be counted. The cache manager is injected
 * so that every cache can be emptied before the caching check, since the tests share one context
 * and cached results carry from one test to the next.
 */
package zalvavan.surveys;

import zalvavan.surveys.dao.GetMembers;
import zalvavan.surveys.dao.GetParticipations;
import zalvavan.surveys.dao.GetSurveys;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.CacheManager;
import org.springframework.test.context.bean.override.mockito.MockitoSpyBean;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasKey;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * SurveysApplicationTests: each endpoint, through the real wiring, on the shipped data
 */
@SpringBootTest
@AutoConfigureMockMvc
class SurveysApplicationTests {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private CacheManager cacheManager;
    /**
     * Spies keep the real method bodies, so the other tests still see the real data; only
     * twoCallsReadTheDataOnce verifies their calls.
     */
    @MockitoSpyBean
    private GetMembers getMembers;
    @MockitoSpyBean
    private GetSurveys getSurveys;
    @MockitoSpyBean
    private GetParticipations getParticipations;

    @Test
    void surveysOfMember() throws Exception {
        // contains checks the whole list in order, so member 1 must have exactly surveys 1 and 2,
        // in that order.
        mvc.perform(get("/api/members/1")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", contains(1, 2)));
    }

    @Test
    void pointsByStatus() throws Exception {
        // Member 1 completed survey 1 and was filtered in survey 2; member 5 was rejected in survey 3.
        mvc.perform(get("/api/members/1/points")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].survey.id", contains(1, 2)))
                .andExpect(jsonPath("$[*].point", contains(5, 3)));
        // A rejected participation is expected to earn 0 points, since Survey holds points only
        // for completed and filtered ones.
        mvc.perform(get("/api/members/5/points"))
                .andExpect(jsonPath("$[*].point", contains(0)));
    }

    @Test
    void membersOfSurveyWithStatus() throws Exception {
        // The status parameter binds by enum name; FILTERED in survey 1 is expected to match
        // member 2 only.
        mvc.perform(get("/api/surveys/1/members").param("status", "FILTERED")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", contains(2)));
        // A numeric value gives 400 even though 2 is FILTERED's id, so only names bind to Status.
        mvc.perform(get("/api/surveys/1/members").param("status", "2")).andExpect(status().isBadRequest());
        // Leaving out status is also a 400, so the parameter is required.
        mvc.perform(get("/api/surveys/1/members")).andExpect(status().isBadRequest());
        // Survey 4 has no participations.
        mvc.perform(get("/api/surveys/4/members").param("status", "COMPLETED")).andExpect(status().isOk())
                .andExpect(jsonPath("$").isEmpty());
    }

    @Test
    void notInvitedLeavesOutInactiveAndParticipants() throws Exception {
        // Members 1, 2 and 3 are in survey 1, member 4 is inactive.
        mvc.perform(get("/api/surveys/1/members/not-invited")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", contains(5)));
        // With no participants in survey 4, only the inactive member 4 is left out, leaving 1, 2,
        // 3 and 5 in id order.
        mvc.perform(get("/api/surveys/4/members/not-invited")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", contains(1, 2, 3, 5)));
    }

    /**
     * The average is truncated, not rounded: (10 + 11 + 5) / 3 = 26 / 3 is expected as 8 where
     * rounding would give 9, and survey 4, with no participations, still appears with an average
     * of 0.
     */
    @Test
    void statisticsCountStatusesAndTruncateAverage() throws Exception {
        // Survey 1: one participation of each status, lengths 10, 11 and 5 average 8.67. Survey 4: none.
        mvc.perform(get("/api/surveys/statistics")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].surveyId", contains(1, 2, 3, 4)))
                .andExpect(jsonPath("$[3].avgLengthOfSurvey").value(0))
                .andExpect(jsonPath("$[0].numberOfCompletes").value(1))
                .andExpect(jsonPath("$[0].numberOfFiltered").value(1))
                .andExpect(jsonPath("$[0].numberOfRejected").value(1))
                .andExpect(jsonPath("$[0].avgLengthOfSurvey").value(8));
    }

    @Test
    void apiDocsListTheFivePaths() throws Exception {
        // The OpenAPI document must list all five endpoint paths, and the Swagger UI page must be
        // served as well.
        mvc.perform(get("/v3/api-docs")).andExpect(status().isOk())
                .andExpect(jsonPath("$.paths", hasKey("/api/members/{memberId}")))
                .andExpect(jsonPath("$.paths", hasKey("/api/members/{memberId}/points")))
                .andExpect(jsonPath("$.paths", hasKey("/api/surveys/{surveyId}/members")))
                .andExpect(jsonPath("$.paths", hasKey("/api/surveys/{surveyId}/members/not-invited")))
                .andExpect(jsonPath("$.paths", hasKey("/api/surveys/statistics")));
        mvc.perform(get("/swagger-ui/index.html")).andExpect(status().isOk());
    }

    @Test
    void twoCallsReadTheDataOnce() throws Exception {
        // Empties every cache and resets the spy counts first, because earlier tests in the shared
        // context may already have filled the caches or called the readers.
        cacheManager.getCacheNames().forEach(name -> cacheManager.getCache(name).clear());
        clearInvocations(getMembers, getSurveys, getParticipations);
        for (int i = 0; i < 2; i++) {
            mvc.perform(get("/api/surveys/1/members").param("status", "COMPLETED")).andExpect(status().isOk());
            mvc.perform(get("/api/surveys/statistics")).andExpect(status().isOk());
        }
        // verify without a mode means exactly one call, so across the four requests each reader
        // must run once and every later request must be served from the cache.
        verify(getMembers).getMembers();
        verify(getSurveys).getSurveys();
        verify(getParticipations).getParticipations();
    }
}
