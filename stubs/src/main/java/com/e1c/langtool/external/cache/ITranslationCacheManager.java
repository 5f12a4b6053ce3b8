// Stand-in for the host translation framework.
package com.e1c.langtool.external.cache;

/** The host service that caches translations; none of its members is called here. */
public interface ITranslationCacheManager {
}
