/*
 * Serves the survey map keyed by survey id. It loads the map through GetSurveys on the first call
 * and returns the cached copy until the surveys cache entry expires.
 */
package zalvavan.surveys.caches;

import zalvavan.surveys.configurations.CacheConfiguration;
import zalvavan.surveys.dao.GetSurveys;
import zalvavan.surveys.model.Survey;

import java.util.Map;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

/**
 * SurveysCache: returns the surveys with their id and properties, cached
 */
@Service
public class SurveysCache {
    private GetSurveys getSurveys;

    public SurveysCache(GetSurveys getSurveys) {
        this.getSurveys = getSurveys;
    }

    /**
     * No arguments, so the entire map sits under one cache key.
     */
    @Cacheable(CacheConfiguration.SURVEYS_CACHE)
    public Map<Integer, Survey> getSurveys() {
        return getSurveys.getSurveys();
    }
}
