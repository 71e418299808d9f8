/*
 * Holds no state. BasicsQuoationFragment obtains it through ViewModelProviders.
 */
package com.zalsabex.three.home.basicsquoation;

import androidx.lifecycle.ViewModel;

public class BasicsQuoationViewModel extends ViewModel {
}
