package pe.com.priririo.cubicol.features.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the screens: inflates the layout's binding, binds the ViewModel under the layout's
 * variable, then hands the view to onFragmentViewReady. Java, so that callers may use both
 * `viewDataBinding` and `getViewDataBinding()`, `myViewModel` and `getMyViewModel()`.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM> extends Fragment {
  private B viewDataBinding;

  public abstract int getBindingVariable();

  public abstract int getLayoutId();

  public abstract VM getMyViewModel();

  public B getViewDataBinding() {
    return viewDataBinding;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    return viewDataBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    VM viewModel = getMyViewModel();
    viewDataBinding.setVariable(getBindingVariable(), viewModel);
    viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
    viewDataBinding.executePendingBindings();
    if (viewModel instanceof BaseViewModel) {
      ((BaseViewModel<?>) viewModel).isLoading.observe(getViewLifecycleOwner(), this::showLoading);
    }
    onFragmentViewReady(view);
  }

  /** The view is inflated and bound: the screen sets itself up here. */
  public void onFragmentViewReady(@NonNull View view) {
  }

  /** The ViewModel's loading state. */
  public void showLoading(boolean show) {
    setLoadingVisible(show);
  }

  /** Shows or hides the screen's loading view, where it has one. */
  public void setLoadingVisible(boolean visible) {
  }

  public void showToast(@Nullable String message) {
    if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
  }
}
