/*
 * Serves the member map keyed by member id. It loads the map through GetMembers on the first call
 * and returns the cached map on later calls until the members cache entry expires.
 */
package zalvavan.surveys.caches;

import zalvavan.surveys.configurations.CacheConfiguration;
import zalvavan.surveys.dao.GetMembers;
import zalvavan.surveys.model.Member;

import java.util.Map;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

/**
 * MembersCache: returns the members with their id and properties, cached
 */
@Service
public class MembersCache {
    private GetMembers getMembers;

    public MembersCache(GetMembers getMembers) {
        this.getMembers = getMembers;
    }

    /**
     * The method takes no arguments, so the whole map is stored under a single cache key.
     */
    @Cacheable(CacheConfiguration.MEMBERS_CACHE)
    public  Map<Integer, Member> getMembers() {
        return getMembers.getMembers();
    }
}
