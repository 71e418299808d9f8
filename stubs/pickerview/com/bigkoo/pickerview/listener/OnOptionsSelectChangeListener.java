// Stand-in for pickerview's OnOptionsSelectChangeListener: the indexes each time a wheel turns.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
