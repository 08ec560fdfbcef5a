package pe.com.priririo.cubicol.features.base;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the screens' ViewModels: the screen that listens (navigator) and the states every screen
 * shows the same way (loading, pull-to-refresh, empty list, error). Java, so that callers may use
 * both `navigator = x` and `setNavigator(x)`.
 */
public class BaseViewModel<N> extends ViewModel {
  private N navigator;
  public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
  public final MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>(false);
  public final MutableLiveData<Boolean> isEmpty = new MutableLiveData<>(false);
  public final MutableLiveData<Boolean> hasError = new MutableLiveData<>(false);

  public N getNavigator() {
    return navigator;
  }

  public void setNavigator(N navigator) {
    this.navigator = navigator;
  }

  /** Sets a state from any thread: at once on the main thread, else posted to it. */
  protected static <T> void update(MutableLiveData<T> data, T value) {
    if (Looper.myLooper() == Looper.getMainLooper()) data.setValue(value);
    else data.postValue(value);
  }

  public void showLoading(boolean show) {
    update(isLoading, show);
  }

  public boolean getRefreshing() {
    return Boolean.TRUE.equals(isRefreshing.getValue());
  }

  public void setRefreshing(boolean refreshing) {
    update(isRefreshing, refreshing);
  }

  public void shouldShowEmptyView(boolean show) {
    update(isEmpty, show);
  }

  public void showErrorCause(boolean show) {
    update(hasError, show);
  }
}
