/*
 * An empty ViewModel; AreaFragment obtains it but stores no state.
 */
package com.zalsabex.three.mine.address;

import androidx.lifecycle.ViewModel;

public class AreaViewModel extends ViewModel {

}
