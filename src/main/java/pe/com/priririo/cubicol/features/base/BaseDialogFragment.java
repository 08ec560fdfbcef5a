/*
 * onCreateView inflates the layout's binding without attaching it to the container. onViewCreated
 * then binds the ViewModel under the layout's variable before the subclass hook runs. Unlike
 * BaseFragment, it does not observe any loading state.
 */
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
import androidx.fragment.app.DialogFragment;

/** Base of the dialogs, as BaseFragment is of the screens; the binding is `binding` / getBinding(). */
public abstract class BaseDialogFragment<B extends ViewDataBinding, VM> extends DialogFragment {
  /**
   * Null until onCreateView runs.
   */
  private B binding;

  public abstract int getBindingVariable();

  public abstract int getLayoutId();

  public abstract VM getMyViewModel();

  public B getBinding() {
    return binding;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The binding is tied to the view's lifecycle owner, not the fragment's, so LiveData bound in
    // the layout stops updating once the dialog's view is destroyed.
    binding.setVariable(getBindingVariable(), getMyViewModel());
    binding.setLifecycleOwner(getViewLifecycleOwner());
    // Pending bindings are applied now, so the views already show the ViewModel's values when
    // onFragmentViewReady runs.
    binding.executePendingBindings();
    onFragmentViewReady(view);
  }

  /** The view is inflated and bound: the dialog sets itself up here. */
  public void onFragmentViewReady(@NonNull View view) {
  }

  public void showToast(@Nullable String message) {
    // getContext is null once the dialog is detached; the toast is then skipped.
    if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
  }
}
