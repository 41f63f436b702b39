/*
 * Each injection gets a new ObjectMapper, because the provider carries no scope.
 */
package net.sydelor.core.common.di

import dagger.Module
import dagger.Provides
import net.sydelor.core.common.ObjectMapper

@Module
class CommonDiModule {
    @Provides
    fun providesObjectMapper(): ObjectMapper = ObjectMapper()
}
