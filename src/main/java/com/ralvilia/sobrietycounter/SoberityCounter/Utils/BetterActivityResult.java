/*
 * Wraps a single ActivityResultLauncher. The constructor registers it with callOnActivityResult as
 * the result handler, and launch stores the caller's callback before starting, so each result goes
 * to the callback of the latest launch.
 */
package com.ralvilia.sobrietycounter.SoberityCounter.Utils;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Registers one launcher at once (from a constructor or field initializer, before the caller is
 * started); each launch hands its own callback, which gets the result.
 */
public class BetterActivityResult<Input, Result> {

    public static BetterActivityResult<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        return new BetterActivityResult<>(caller, new ActivityResultContracts.StartActivityForResult());
    }

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }

    private final ActivityResultLauncher<Input> launcher;
    /**
     * Only one callback is held, so a second launch before the first result arrives replaces the
     * first callback.
     */
    private OnActivityResult<Result> onActivityResult;

    private BetterActivityResult(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        launcher = caller.registerForActivityResult(contract, this::callOnActivityResult);
    }

    public void launch(Input input, OnActivityResult<Result> onActivityResult) {
        // The callback is stored before launching, so it is in place whenever the result comes
        // back.
        this.onActivityResult = onActivityResult;
        launcher.launch(input);
    }

    private void callOnActivityResult(Result result) {
        // A result can reach an instance that was never given a callback, for example after the
        // activity is recreated; that result is then dropped.
        if (onActivityResult != null) {
            onActivityResult.onActivityResult(result);
        }
    }
}
