/*
 * Holds no view and only builds a RequestHelper, which it does not keep.
 */
package app.presenter;

import app.common.WeakReferenceHolder;

import app.request.RequestHelper;

public class EmptyPresenter extends WeakReferenceHolder<Object> {
    public EmptyPresenter() {
        new RequestHelper();
    }
}
