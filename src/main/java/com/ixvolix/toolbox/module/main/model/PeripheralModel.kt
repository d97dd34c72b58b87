/*
 * Catalogs each known device model with its family, numeric code, feature suffix, model string and
 * settings group, and maps strings back to entries. getModel matches the model field exactly.
 * getCode and getFeature instead match the string that toString builds from group name, code and
 * feature, and the two strings differ for some entries. Lookups scan values() in declaration
 * order, so the first match wins, and input that matches nothing falls back to UNKNOWN, 0 or
 * "UNKNOWN".
 */
package com.ixvolix.toolbox.module.main.model

/**
 * feature is the suffix after the code and is empty for plain models; model is the exact string
 * that getModel compares against.
 */
enum class PeripheralModel(val group: PeripheralGroup,val code:Int,val feature:String,val model:String,val settings: SettingGroup) {
    /**
     * UNKNOWN is getModel's fallback; its toString is UNKNOWN0, so getCode("UNKNOWN") returns 0
     * only through the fallback.
     */
    UNKNOWN(PeripheralGroup.UNKNOWN,0,"","", SettingGroup.None),
    GU100WB(PeripheralGroup.GU,100,"WB","GU100WB", SettingGroup.GU),
    GU100EB(PeripheralGroup.GU,100,"EB","GU100EB", SettingGroup.GU),
    GU100(PeripheralGroup.GU,100,"","GU100", SettingGroup.GU),
    GU100P(PeripheralGroup.GU,100,"P","GU100P", SettingGroup.GU),
    GU100S(PeripheralGroup.GU,100,"S","GU100S", SettingGroup.GU),
    GU100X(PeripheralGroup.GU,100,"X","GU100X", SettingGroup.GU),
    GU100PX(PeripheralGroup.GU,100,"PX","GU100PX", SettingGroup.GU),
    GU100SX(PeripheralGroup.GU,100,"SX","GU100SX", SettingGroup.GU),
    GU100_4G(PeripheralGroup.GU,100,"_4G","GU100_4G", SettingGroup.GU),
    GU100EBS(PeripheralGroup.GU,100,"EBS","GU100EBS", SettingGroup.GU),
    GU110X(PeripheralGroup.GU,110,"X","GU110X", SettingGroup.GU),
    GU200(PeripheralGroup.GU,200,"","GU200", SettingGroup.GU),
    GU100T(PeripheralGroup.GU,100,"T","GU100T", SettingGroup.GU),

    SAS100(PeripheralGroup.SAS,100,"","SAS100", SettingGroup.SAS),
    SAS102(PeripheralGroup.SAS,102,"","SAS102", SettingGroup.SAS),
    SAS120(PeripheralGroup.SAS,120,"","SAS120", SettingGroup.SAS),
    SAS220(PeripheralGroup.SAS,220,"","SAS220", SettingGroup.SAS),
    SAS140(PeripheralGroup.SAS,140,"","SAS140", SettingGroup.SAS),

    SA200(PeripheralGroup.SA,200,"","SA200", SettingGroup.SA),
    SA210(PeripheralGroup.SA,210,"","SA210", SettingGroup.SA),
    SA220(PeripheralGroup.SA,220,"","SA220", SettingGroup.SA),

    SVT100(PeripheralGroup.SVT,100,"","SVT100", SettingGroup.SVT1),
    SVT110(PeripheralGroup.SVT,110,"","SVT110", SettingGroup.SVT1),
    SVT210(PeripheralGroup.SVT,210,"","SVT210", SettingGroup.SVT2),
    SVT510(PeripheralGroup.SVT,510,"","SVT510", SettingGroup.SVT2),
    SVT212(PeripheralGroup.SVT,212,"","SVT212", SettingGroup.SVT2),
    SVT220(PeripheralGroup.SVT,220,"","SVT220", SettingGroup.SVT5),
    SVT520(PeripheralGroup.SVT,520,"","SVT520", SettingGroup.SVT5),

    DC110(PeripheralGroup.DC,110,"","DC110", SettingGroup.DC1),
    DC120(PeripheralGroup.DC,120,"","DC120", SettingGroup.DC1),
    DC110BX(PeripheralGroup.DC,110,"BX","DC110BX", SettingGroup.DC1),

    DC210(PeripheralGroup.DC,210,"","DC210", SettingGroup.DC2),
    DC110H(PeripheralGroup.DC,110,"H","DC110H", SettingGroup.DC2),
    DC210BX(PeripheralGroup.DC,210,"BX","DC210BX", SettingGroup.DC2),

    SIT100(PeripheralGroup.SIT,100,"","SIT100", SettingGroup.SIT),
    SIT110(PeripheralGroup.SIT,110,"","SIT110", SettingGroup.SIT),

    ST100(PeripheralGroup.ST,100,"","ST100", SettingGroup.ST),
    ST101(PeripheralGroup.ST,101,"","ST101", SettingGroup.ST),
    ST103(PeripheralGroup.ST,103,"","ST103", SettingGroup.ST),
    /**
     * With an empty feature, this entry's toString is ST103, the same as the entry above, so
     * getCode and getFeature reach ST103 first.
     */
    ST103S(PeripheralGroup.ST,103,"","ST103S", SettingGroup.ST),
    ST105(PeripheralGroup.ST,105,"","ST105", SettingGroup.ST),

    RU100(PeripheralGroup.RU,100,"","RU100", SettingGroup.None),
    RU200(PeripheralGroup.RU,200,"","RU200", SettingGroup.None),

    SPT100(PeripheralGroup.SPT,100,"","SPT100", SettingGroup.SPT1),
    SPT200(PeripheralGroup.SPT,200,"","SPT200", SettingGroup.SPT2),

    SQ100(PeripheralGroup.SQ,100,"","SQ100", SettingGroup.SQ),
    SQ110(PeripheralGroup.SQ,110,"","SQ110", SettingGroup.SQ),
    SQ510(PeripheralGroup.SQ,510,"","SQ510", SettingGroup.SQ),

    DS140(PeripheralGroup.DS,140,"","DS140", SettingGroup.DS),
    DS180(PeripheralGroup.DS,180,"","DS180", SettingGroup.DS),

    DC140(PeripheralGroup.DC,140,"","DC140", SettingGroup.DC),

    SVT210S(PeripheralGroup.SVT,210,"S","SVT210S", SettingGroup.SVT2S),
    /**
     * Group DC, code 210 and feature S make toString DC210S, while model is HR-WUT, so getModel
     * needs HR-WUT and getCode needs DC210S.
     */
    HRWUT(PeripheralGroup.DC,210,"S","HR-WUT", SettingGroup.DC2),

    SVT210A(PeripheralGroup.SVT,210,"A","SVT210A", SettingGroup.SVT2),
    SVT220S(PeripheralGroup.SVT,220,"S","SVT220S", SettingGroup.SVT5),
    SVT210KL(PeripheralGroup.SVT,210,"KL","SVT210KL", SettingGroup.SVT2),
    SVT510KL(PeripheralGroup.SVT,510,"KL","SVT510KL", SettingGroup.SVT2),
    SVT520Z(PeripheralGroup.SVT,520,"Z","SVT520Z", SettingGroup.SVT5S),
    SVT520ZS(PeripheralGroup.SVT,520,"ZS","SVT520ZS", SettingGroup.SVT5S),
    SVT210K(PeripheralGroup.SVT,210,"K","SVT210K", SettingGroup.SVT2),
    ;

    /**
     * Uses the group's enum name, not its id; GU100WB gives GU + 100 + WB = GU100WB.
     */
    override fun toString(): String {
        return "$group$code$feature"
    }

    companion object{
        /**
         * Exact, case-sensitive match on the model field.
         */
        fun getModel(mode:String):PeripheralModel{
            for (m in values()) {
                if(m.model==mode){
                    return m
                }
            }
            return UNKNOWN
        }
        /**
         * Returns the code of the first entry whose toString equals mode; SVT520Z gives 520.
         */
        fun getCode(mode: String):Int{
            for (m in values()) {
                if(m.toString()==mode){
                    return m.code
                }
            }
            return 0
        }
        /**
         * A plain model such as SA200 yields an empty feature, so both an empty string and
         * "UNKNOWN" are possible results.
         */
        fun getFeature(mode: String):String{
            for (m in values()) {
                if(m.toString()==mode){
                    return m.feature
                }
            }
            return "UNKNOWN"
        }
    }
}
