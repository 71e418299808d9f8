/*
 * Wraps an API response as data, message and numeric code, and judges success and session states
 * from the code. Deserializer accepts both key styles, resultData/resultMsg/resultCode and
 * data/message/code, as the fields' alternate names do. When a data key holds a non-null value, it
 * hands the whole object to the supplied Gson. Otherwise, or if that throws, it builds a bare
 * Result from the code and message alone. For one code, the meta array becomes the message text,
 * which getOrderErrorInfo later parses into its first AppOrderErrorBean.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zalsabex.three.neworder.AppOrderErrorBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Result<T> {
  public String meta;
  @SerializedName(alternate = {"data"}, value = "resultData")
  public T data;
  @SerializedName(alternate = {"message"}, value = "resultMsg")
  public String message;
  @SerializedName(alternate = {"code"}, value = "resultCode")
  public int code;

  public Throwable throwable;

  public Result(String message, int code) {
    this.message = message;
    this.code = code;
  }

  public Result(String message, Throwable throwable) {
    this.message = message;
    this.throwable = throwable;
  }

  /**
   * Both 200 and 1000 count as success; 1009 and 1003 are tested on their own by isLogout and
   * isLogin.
   */
  public boolean isSuccessful() {
    return code == 1000 || code == 200;
  }

  public boolean isLogout() {
    return code == 1009;
  }

  public boolean isLogin() {
    return code == 1003;
  }

  public static class Deserializer implements JsonDeserializer<Result> {
    private final Gson gson;

    public Deserializer(Gson gson) {
      this.gson = gson;
    }

    @Override
    public Result deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
      JsonObject object = json.getAsJsonObject();
      if (object.has("resultData")) {
        try {
          if (!object.get("resultData").isJsonNull()) {
            return gson.fromJson(json, typeOfT);
          }
        } catch (Exception e) {
          // The failure is only logged. Control falls through to the code and message extraction
          // below, so the caller gets a Result with null data instead of an exception.
          Timber.e(e);
        }
      } else if (object.has("data")) {
        try {
          if (!object.get("data").isJsonNull()) {
            return gson.fromJson(json, typeOfT);
          }
        } catch (Exception e) {
          Timber.e(e);
        }
      }
      // Defaults to 1000, so a body with neither code key counts as successful.
      int code = 1000;
      if (object.get("resultCode") != null) {
        code = object.get("resultCode").getAsInt();
      } else if (object.get("code") != null) {
        code = object.get("code").getAsInt();
      }
      String msg = null;
      if (object.has("resultMsg")) {
        if (!object.get("resultMsg").isJsonNull()) {
          msg = object.get("resultMsg").getAsString();
        }
      } else if (object.has("message")) {
        if (!object.get("message").isJsonNull()) {
          msg = object.get("message").getAsString();
        }
      }
      if (object.has("meta")) {
           if (!object.get("meta").isJsonNull()) {
                  // meta may be a string or an array; only an array is used
                  try {
                      if (object.get("meta").isJsonArray()){
                          if (!object.get("meta").isJsonNull()){
                              JsonArray meta = object.get("meta").getAsJsonArray();
                              // Example: {"resultCode":40001001,"meta":[{...}]} ends with msg set
                              // to the array's JSON text, replacing any resultMsg. For any other
                              // code, the array is ignored.
                              if (isCalculationError(code)) {
                                  msg = meta.toString();
                              }
                          }
                      }
                  }catch (Exception e){
                      e.printStackTrace();
                  }
              }
      }
      return new Result(msg, code);
    }

  }

  public static boolean isCalculationError(int code) {
    return code == 40001001;
  }

  /**
   * Returns null unless the text starts with '[', parses as a list and has at least one entry, and
   * then returns only the first entry. It takes the meta text that the deserializer stores as the
   * message for a calculation error.
   */
  public static AppOrderErrorBean getOrderErrorInfo(String metaArray) {
    if (TextUtils.isEmpty(metaArray) || (!TextUtils.isEmpty(metaArray) && !metaArray.startsWith("["))) {
      return null;
    }
    List<AppOrderErrorBean> appOrderErrorInfos=new ArrayList<>();
    try {
      appOrderErrorInfos = new Gson().fromJson(metaArray, new TypeToken<List<AppOrderErrorBean>>() {
      }.getType());
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    if (appOrderErrorInfos.size() == 0) {
      return null;
    } else {
      return  appOrderErrorInfos.get(0);
    }
  }

}
