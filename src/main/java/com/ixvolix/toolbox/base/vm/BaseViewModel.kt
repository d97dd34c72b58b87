/*
 * Gives every view model one request-state stream and a helper that runs a suspend call inside a
 * LiveData. Each emit sets LoadState, then either SuccessState just before the result or
 * ErrorState on failure. BaseVMFragment.initViewModel turns these states into loading and toast
 * calls.
 */
package com.ixvolix.toolbox.base.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.CancellationException

/**
 * @className: BaseViewModel
 * @packageName: com.ixvolix.toolbox.base.vm
 * @description: Base ViewModel
 */
open class BaseViewModel : ViewModel() {

    private val mState = MutableLiveData<State>()

    /**
     * Load, then Success or Error, for every request run through emit.
     */
    val mStateLiveData: LiveData<State> = mState

    /**
     * Runs block once the returned LiveData is observed and hands on its result. A thrown error
     * is reported as ErrorState and leaves the LiveData without a value.
     */
    fun <T> emit(block: suspend () -> T): LiveData<T> = liveData {
        // The liveData block runs on the main thread, so state can be set through value instead of
        // postValue.
        mState.value = LoadState
        try {
            val result = block()
            mState.value = SuccessState
            emit(result)
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than shown as an error; it happens, for example,
            // after the LiveData has gone unobserved past its timeout.
            throw e
        } catch (e: Exception) {
            mState.value = ErrorState(e.message)
        }
    }
}
