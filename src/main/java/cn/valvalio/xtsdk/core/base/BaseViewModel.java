package cn.valvalio.xtsdk.core.base;

import androidx.lifecycle.ViewModel;

/**
 * Common base of the SDK's view models.
 */
public abstract class BaseViewModel extends ViewModel {
}
