/*
 * Serves all participations grouped by survey id. It loads them through GetParticipations once and
 * reuses the cached map until its cache entry expires.
 */
package zalvavan.surveys.caches;

import zalvavan.surveys.configurations.CacheConfiguration;
import zalvavan.surveys.dao.GetParticipations;
import zalvavan.surveys.model.Participation;

import java.util.List;
import java.util.Map;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

/**
 * ParticipationsCache: returns the participations grouped by survey id, cached
 */
@Service
public class ParticipationsCache {
    private GetParticipations getParticipations;

    public ParticipationsCache(GetParticipations getParticipations) {
        this.getParticipations = getParticipations;
    }

    /**
     * With no arguments, one cache key holds the whole map. The controllers call this several
     * times per request, and those repeat calls reuse the entry instead of reloading.
     */
    @Cacheable(CacheConfiguration.PARTICIPATIONS_CACHE)
    public Map<Integer, List<Participation>>  getParticipations() {
        return getParticipations.getParticipations();
    }
}
