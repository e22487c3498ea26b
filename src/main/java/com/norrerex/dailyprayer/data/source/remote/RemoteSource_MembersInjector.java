/*
 * Dagger members injector that sets RemoteSource.mRemoteServices from a provider, either through
 * injectMembers or through the static helper with a given value.
 */
package com.norrerex.dailyprayer.data.source.remote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteSource_MembersInjector implements MembersInjector<RemoteSource> {
  private final Provider<RemoteServices> mRemoteServicesProvider;

  public RemoteSource_MembersInjector(Provider<RemoteServices> mRemoteServicesProvider) {
    this.mRemoteServicesProvider = mRemoteServicesProvider;
  }

  public static MembersInjector<RemoteSource> create(Provider<RemoteServices> mRemoteServicesProvider) {
    return new RemoteSource_MembersInjector(mRemoteServicesProvider);
  }

  @Override
  public void injectMembers(RemoteSource instance) {
    // A value is taken from the provider on every call, so whether instances share one service
    // object depends on the provider's scope.
    injectMRemoteServices(instance, mRemoteServicesProvider.get());
  }

  public static void injectMRemoteServices(RemoteSource instance, RemoteServices mRemoteServices) {
    instance.mRemoteServices = mRemoteServices;
  }
}
