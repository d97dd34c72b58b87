/*
 * Lists device families by the id string that starts a model name. PeripheralInfo tests its mode
 * against these ids, and each PeripheralModel entry is tagged with one family.
 */
package com.ixvolix.toolbox.module.main.model

enum class PeripheralGroup(val id: String){
    UNKNOWN("UNKNOWN"),
    GU("GU"),
    SA("SA"),
    SVT("SVT"),
    DA("DA"),
    DC("DC"),
    SAS("SAS"),
    SIT("SIT"),
    ST("ST"),
    SPT("SPT"),
    RU("RU"),
    SQ("SQ"),
    DS("DS"),
    WUT("WUT"),

    GU100WB("GU100WB"),
    GU100EB("GU100EB"),

    GU100P("GU100P"),
    GU100S("GU100S"),
    GU100X("GU100X"),
    GU100EBS("GU100EBS"),

    Gateway("Gateway"),
    Gateway1("网关")
}
