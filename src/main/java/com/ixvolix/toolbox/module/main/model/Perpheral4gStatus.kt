package com.ixvolix.toolbox.module.main.model

/**
 * Plain holder of three mutable strings; unlike PeripheralSetting, not Serializable.
 */
data class Perpheral4gStatus(var icc:String, var ims:String, var ime:String)
