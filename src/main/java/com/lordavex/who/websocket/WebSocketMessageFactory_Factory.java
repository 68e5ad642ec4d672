package com.lordavex.who.websocket;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WebSocketMessageFactory_Factory implements Factory<WebSocketMessageFactory> {
  /**
   * Providers are raw types, so only the matching constructor parameter fixes what each one must
   * supply.
   */
  private Provider dependency1;

  private Provider dependency2;

  private Provider dependency3;

  private Provider dependency4;

  private Provider dependency5;

  private Provider dependency6;

  private Provider dependency7;

  private Provider dependency8;

  private Provider dependency9;

  private Provider dependency10;

  private Provider dependency11;

  private Provider dependency12;

  private Provider dependency13;

  private Provider dependency14;

  private Provider dependency15;

  private Provider dependency16;

  private Provider dependency17;

  private Provider dependency18;

  private Provider dependency19;

  private Provider dependency20;

  private Provider dependency21;

  private Provider dependency22;

  private Provider dependency23;

  private Provider dependency24;

  private Provider dependency25;

  private Provider dependency26;

  private Provider dependency27;

  private Provider dependency28;

  private Provider dependency29;

  private Provider dependency30;

  private Provider dependency31;

  private Provider dependency32;

  private Provider dependency33;

  private Provider dependency34;

  private Provider dependency35;

  private Provider dependency36;

  private Provider dependency37;

  private Provider dependency38;

  private Provider dependency39;

  private Provider dependency40;

  private Provider dependency41;

  @Override
  public WebSocketMessageFactory get() {
    // Each call wraps every provider in a fresh DoubleCheck Lazy. A value is fetched on the first
    // get() of that Lazy and reused afterwards, but two factory instances never share one.
    // Argument n goes to constructor parameter n, and because all are raw Lazy, a reordering still
    // compiles while handing over the wrong dependency.
    return newInstance(DoubleCheck.lazy(dependency1), DoubleCheck.lazy(dependency2), DoubleCheck.lazy(dependency3), DoubleCheck.lazy(dependency4), DoubleCheck.lazy(dependency5), DoubleCheck.lazy(dependency6), DoubleCheck.lazy(dependency7), DoubleCheck.lazy(dependency8), DoubleCheck.lazy(dependency9), DoubleCheck.lazy(dependency10), DoubleCheck.lazy(dependency11), DoubleCheck.lazy(dependency12), DoubleCheck.lazy(dependency13), DoubleCheck.lazy(dependency14), DoubleCheck.lazy(dependency15), DoubleCheck.lazy(dependency16), DoubleCheck.lazy(dependency17), DoubleCheck.lazy(dependency18), DoubleCheck.lazy(dependency19), DoubleCheck.lazy(dependency20), DoubleCheck.lazy(dependency21), DoubleCheck.lazy(dependency22), DoubleCheck.lazy(dependency23), DoubleCheck.lazy(dependency24), DoubleCheck.lazy(dependency25), DoubleCheck.lazy(dependency26), DoubleCheck.lazy(dependency27), DoubleCheck.lazy(dependency28), DoubleCheck.lazy(dependency29), DoubleCheck.lazy(dependency30), DoubleCheck.lazy(dependency31), DoubleCheck.lazy(dependency32), DoubleCheck.lazy(dependency33), DoubleCheck.lazy(dependency34), DoubleCheck.lazy(dependency35), DoubleCheck.lazy(dependency36), DoubleCheck.lazy(dependency37), DoubleCheck.lazy(dependency38), DoubleCheck.lazy(dependency39), DoubleCheck.lazy(dependency40), DoubleCheck.lazy(dependency41));
  }

  /**
   * Takes ready Lazy handles; a handle whose get() has already run passes on its cached value.
   */
  public static WebSocketMessageFactory newInstance(Lazy dependency1,
      Lazy dependency2,
      Lazy dependency3,
      Lazy dependency4, Lazy dependency5,
      Lazy dependency6, Lazy dependency7,
      Lazy dependency8,
      Lazy dependency9,
      Lazy dependency10, Lazy dependency11,
      Lazy dependency12, Lazy dependency13,
      Lazy dependency14, Lazy dependency15,
      Lazy dependency16,
      Lazy dependency17, Lazy dependency18,
      Lazy dependency19, Lazy dependency20,
      Lazy dependency21, Lazy dependency22,
      Lazy dependency23, Lazy dependency24,
      Lazy dependency25, Lazy dependency26,
      Lazy dependency27, Lazy dependency28,
      Lazy dependency29,
      Lazy dependency30,
      Lazy dependency31,
      Lazy dependency32, Lazy dependency33,
      Lazy dependency34, Lazy dependency35,
      Lazy dependency36,
      Lazy dependency37,
      Lazy dependency38, Lazy dependency39,
      Lazy dependency40,
      Lazy dependency41) {
    return new WebSocketMessageFactory(dependency1, dependency2, dependency3, dependency4, dependency5, dependency6, dependency7, dependency8, dependency9, dependency10, dependency11, dependency12, dependency13, dependency14, dependency15, dependency16, dependency17, dependency18, dependency19, dependency20, dependency21, dependency22, dependency23, dependency24, dependency25, dependency26, dependency27, dependency28, dependency29, dependency30, dependency31, dependency32, dependency33, dependency34, dependency35, dependency36, dependency37, dependency38, dependency39, dependency40, dependency41);
  }
}
