/*
 * Lets a Boolean run a block on true (yes) or false (no), and otherwise supplies the fallback
 * value.
 */
@file:JvmName("BooleanExtKt")

package com.ixvolix.common.ext

fun <T> Boolean.yes(block: () -> T) = when (this) {
    true -> Success(block())
    else -> OtherWise
}

fun <T> Boolean.no(block: () -> T) = when (this) {
    true -> OtherWise
    else -> Success(block())
}

/**
 * Example: false.yes { 1 } is OtherWise, so otherwise { 2 } returns 2.
 */
infix fun <T> BooleanExt<T>.otherwise(block: () -> T): T = when (this) {
    is Success -> data
    is OtherWise -> block()
}

/**
 * 使用方式
 * 1. condition.yes(block)
 * 2. condition.no(block)
 * 3. 追加 otherwise 当没有匹配时,执行,拆箱解封
 * */
