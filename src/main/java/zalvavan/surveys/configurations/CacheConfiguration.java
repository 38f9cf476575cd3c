/*
 * Declares three Caffeine-backed Spring caches, one per cache service. Each cache drops its entry
 * five minutes after it was written, so the next call after that reloads the data from its DAO.
 */
package zalvavan.surveys.configurations;

import com.github.benmanes.caffeine.cache.Caffeine;

import java.util.concurrent.TimeUnit;

import org.springframework.cache.Cache;
import org.springframework.cache.caffeine.CaffeineCache;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * CacheConfiguration: configs the caches with name and expire time (5 minutes)
 */
@Configuration
public class CacheConfiguration {

    static public final String MEMBERS_CACHE = "members_cache";
    static public final String SURVEYS_CACHE = "surveys_cache";
    static public final String PARTICIPATIONS_CACHE = "participations_cache";

    @Bean(name = MEMBERS_CACHE)
    public Cache getMembersCache() {
        // expireAfterWrite counts from when the entry was stored, not from the last read, so
        // frequent reads never keep old data beyond five minutes.
        return new CaffeineCache(MEMBERS_CACHE,
                Caffeine.newBuilder().expireAfterWrite(5, TimeUnit.MINUTES).build());
    }

    @Bean(name = SURVEYS_CACHE)
    public Cache getSurveysCache() {
        return new CaffeineCache(SURVEYS_CACHE,
                Caffeine.newBuilder().expireAfterWrite(5, TimeUnit.MINUTES).build());
    }

    @Bean(name = PARTICIPATIONS_CACHE)
    public Cache getParticipationsCache() {
        return new CaffeineCache(PARTICIPATIONS_CACHE,
                Caffeine.newBuilder().expireAfterWrite(5, TimeUnit.MINUTES).build());
    }

}
