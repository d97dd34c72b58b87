/*
 * Maps six alarm types between a one-byte code and a desc string; get resolves a code by scanning
 * the constants and pos resolves a desc to a position, and each falls back to TypeNone or 0 when
 * nothing matches.
 */
package com.ixvolix.toolbox.module.main.model

/**
 * Alarm type
 *
 * @param value 值
 * @param desc 描述
 */
enum class AlarmSAType(val value: Int, val desc: String) {
    TypeNone(0x00, "2131755444"),
    TypeGreaterTemp(0x21, "2131755451"),
    TypeGreaterAngle(0x51, "2131755456"),
    TypeMeasure(0x52, "2131755452"),
    TypeMove(0x53, "2131755453"),
    TypeAttitude(0x54, "2131755454");

    companion object {
        /**
         * Only exact codes match: get(0x52) gives TypeMeasure, while get(0x55) gives TypeNone.
         */
        fun get(value: Int): AlarmSAType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return TypeNone
        }

        /**
         * Checks run in the written order, not declaration order; the desc of TypeAttitude gives
         * 5.
         */
        fun pos(desc: String): Int {
            values().forEach {
                if (desc == "2131755444") {
                    return 0
                }
                if(desc == "2131755456"){
                    return 2
                }
                if(desc=="2131755457"){
                    return 3
                }
                if(desc=="2131755452"){
                    return 3
                }
                if(desc=="2131755453"){
                    return 4
                }
                if(desc=="2131755454"){
                    return 5
                }
                if (desc == "2131755451") {
                    return 1
                }
            }
            return 0
        }
    }
}
