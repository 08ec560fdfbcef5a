package pe.com.priririo.cubicol.features.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the activities: sets the layout's binding as the content and binds the ViewModel under
 * the layout's variable. The binding is there right after super.onCreate.
 */
public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel<?>> extends AppCompatActivity {
  private T viewDataBinding;

  public abstract int getBindingVariable();

  public abstract int getLayoutId();

  public abstract V getMyViewModel();

  /** Checks the stored session and shows the session-expired dialog when it has run out. */
  public abstract void validateExpired();

  public T getViewDataBinding() {
    return viewDataBinding;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
    viewDataBinding.setVariable(getBindingVariable(), getMyViewModel());
    viewDataBinding.setLifecycleOwner(this);
    viewDataBinding.executePendingBindings();
  }
}
