package com.zalsabex.three.repo.api;

/**
 * Answer to a picture upload to the app's own service.
 */
public class UploadResultBean {
}
