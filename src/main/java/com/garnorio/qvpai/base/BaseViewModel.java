/*
 * Shared ViewModel base that passes the Application through to AndroidViewModel for its
 * subclasses.
 */
package com.garnorio.qvpai.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

}
