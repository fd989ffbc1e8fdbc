/*
 * Builds HttpRepository objects from two Retrofit clients, the Application, AppExecutors and an
 * ObjectBox Box of MaterialBean records. get() delegates to provideInstance, which asks each of
 * the five providers for one value per call and constructs a new HttpRepository. newHttpRepository
 * does the same from values already resolved.
 */
package app.repository.di;

import android.app.Application;

import com.jallevo.mediaoperation.bean.http.material.MaterialBean;
import com.jallevo.mediaoperation.dagger.AppExecutors;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("ALL")
public final class HttpRepositoryFactory implements Factory<HttpRepository> {
  private final Provider<Retrofit> retrofit;

  /**
   * Has the same type as retrofit, so the two are told apart only by position. Swapping them in
   * create, the constructor or newHttpRepository would still compile but hand each client to the
   * other's parameter.
   */
  private final Provider<Retrofit> secondRetrofit;

  private final Provider<Application> application;

  private final Provider<AppExecutors> appExecutors;

  private final Provider<Box<MaterialBean>> materialBox;

  public HttpRepositoryFactory(Provider<Retrofit> retrofit,
      Provider<Retrofit> secondRetrofit, Provider<Application> application,
      Provider<AppExecutors> appExecutors,
      Provider<Box<MaterialBean>> materialBox) {
    this.retrofit = retrofit;
    this.secondRetrofit = secondRetrofit;
    this.application = application;
    this.appExecutors = appExecutors;
    this.materialBox = materialBox;
  }

  @Override
  public HttpRepository get() {
    return provideInstance(retrofit, secondRetrofit, application, appExecutors, materialBox);
  }

  public static HttpRepositoryFactory create(Provider<Retrofit> retrofit,
      Provider<Retrofit> secondRetrofit, Provider<Application> application,
      Provider<AppExecutors> appExecutors,
      Provider<Box<MaterialBean>> materialBox) {
    return new HttpRepositoryFactory(retrofit, secondRetrofit, application, appExecutors, materialBox);
  }

  public static HttpRepository newHttpRepository(Retrofit retrofit, Retrofit secondRetrofit,
      Application application, AppExecutors appExecutors,
      Box<MaterialBean> materialBox) {
    return new HttpRepository(retrofit, secondRetrofit, application, appExecutors, materialBox);
  }

  public static HttpRepository provideInstance(Provider<Retrofit> retrofit,
      Provider<Retrofit> secondRetrofit, Provider<Application> application,
      Provider<AppExecutors> appExecutors,
      Provider<Box<MaterialBean>> materialBox) {
    // retrofit.get() is passed first and secondRetrofit.get() second, keeping that positional
    // pairing with the HttpRepository constructor.
    return new HttpRepository(retrofit.get(), secondRetrofit.get(), application.get(), appExecutors.get(), materialBox.get());
  }
}
