package com.norrerex.dailyprayer.data.source.remote;

import c.b_2;

import e.a.a_2;

/**
 * Sets RemoteSource's mRemoteServices field directly, so that field must stay reachable from this
 * class.
 */
public final class RemoteSource_MembersInjector implements b_2<RemoteSource> {
  private final a_2<RemoteServices> mRemoteServicesProvider;

  public RemoteSource_MembersInjector(a_2<RemoteServices> mRemoteServicesProvider) {
    this.mRemoteServicesProvider = mRemoteServicesProvider;
  }

  public static b_2<RemoteSource> create(a_2<RemoteServices> mRemoteServicesProvider) {
    return new RemoteSource_MembersInjector(mRemoteServicesProvider);
  }

  @Override
  public void injectMembers(RemoteSource instance) {
    // The provider is asked for a RemoteServices on every injection.
    injectMRemoteServices(instance, mRemoteServicesProvider.get());
  }

  public static void injectMRemoteServices(RemoteSource instance, RemoteServices mRemoteServices) {
    instance.mRemoteServices = mRemoteServices;
  }
}
