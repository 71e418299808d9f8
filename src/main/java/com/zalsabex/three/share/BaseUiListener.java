/*
 * Implements the QQ SDK's IUiListener with empty callbacks, so a finished, failed or cancelled
 * share triggers no action here.
 */
package com.zalsabex.three.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public  class BaseUiListener implements IUiListener {
    @Override
  public void onComplete(Object response){
    };
    @Override
  public void onError(UiError e){};

    @Override
  public void onCancel(){};

    protected void doComplete(JSONObject values){};
}
