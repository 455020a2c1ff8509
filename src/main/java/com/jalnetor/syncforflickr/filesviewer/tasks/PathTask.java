/*
 * Base for callback tasks whose single input is a path string. compute saves the first argument
 * before calling load, so the final deliverResult and deliverFailure can pass that same path to
 * onLoaded and onFailed. By default both hooks fall through to the plain CallbackTask delivery.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.async.CallbackTask;

public abstract class PathTask<Result, Callback> extends CallbackTask<String, Void, Result, Callback> {

  private String path;

  public PathTask(MyActivity context, Callback callback) {
    super(context, callback);
  }

  @Override
  final protected Result compute(String... args) throws Throwable {
    // Only args[0] is used; an empty argument array throws, and path stays null if compute never
    // ran.
    path = args[0];
    return load(path);
  }

  protected abstract Result load(String path) throws Throwable;

  @SuppressWarnings("unchecked")
  @Override
  final protected void deliverResult(Result result, Callback callback) throws Throwable {
    onLoaded(result, path, callback);
  }

  @SuppressWarnings("unchecked")
  @Override
  final protected void deliverFailure(Exception e, Callback callback) {
    onFailed(e, path, callback);
  }

  protected void onLoaded(Result result, String path2, Callback callback) throws Throwable {
    super.deliverResult(result, callback);
  }

  protected void onFailed(Exception e, String path2, Callback callback) {
    super.deliverFailure(e, callback);
  }

}
