/*
 * Plain data holder describing one firmware image and its version numbers.
 */
package com.ixvolix.toolbox.module.main.model

data class Firmware(val name: String, val version: String, val filename:String, val mode:String, val major: Int, val minor:Int, val revision:Int)
