/*
 * Three cases for BaseViewModel's state stream; only ErrorState carries data, a message that may
 * be null.
 */
package com.ixvolix.toolbox.base.vm

/**
 * Request state a view model reports to its screen: loading, done, or failed with a message.
 */
sealed class State

object LoadState : State()

object SuccessState : State()

class ErrorState(val message: String?) : State()
