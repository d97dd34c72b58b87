/*
 * Sets up the application in onCreate: it stores the instance in the top-level mApplication, runs
 * initPgyer depending on BuildConfig.DEBUG, sets SmartRefreshLayout's default header and footer,
 * starts Koin with appModule, and loads peripheral settings from assets. mApplication is assigned
 * first because AppContext and loadSettings read it.
 */
package com.ixvolix.toolbox

import android.app.Application
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.pgyersdk.crash.PgyCrashManager
import com.pgyersdk.update.PgyUpdateManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixvolix.common.ext.no
import com.ixvolix.toolbox.constant.Constant
import com.ixvolix.toolbox.constant.SettingKey
import com.ixvolix.toolbox.di.appModule
import java.io.BufferedReader
import java.io.InputStreamReader
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

/**
 * @className: App
 * @packageName: com.ixvolix.toolbox
 * @description: Theta Sensor Toolbox App
 */
lateinit var mApplication: Application

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        mApplication = this
        BuildConfig.DEBUG.no {
            initPgyer()
        }
        initSmartRefreshLayout()
        //Koin 依赖注入
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@App)
            modules(appModule)
        }

        loadSettings()
    }


    private fun initSmartRefreshLayout() {
        // Every SmartRefreshLayout built later gets a MaterialHeader tinted with colorPrimary, and
        // the content stays in place while the header is pulled.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setEnableHeaderTranslationContent(false)
            MaterialHeader(context).setColorSchemeColors(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
        }
        // The default footer is a ClassicsFooter in colorBackground, and it likewise leaves the
        // content in place.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            layout.setEnableFooterTranslationContent(false)
            ClassicsFooter(context).setPrimaryColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorBackground
                )
            )
        }
    }

    private fun initPgyer() {
        PgyCrashManager.register()
        PgyUpdateManager.Builder()
            .setForced(false)                   //设置是否强制提示更新
            .setUserCanRetry(true)             //失败后是否提示重新下载
            .setDeleteHistroyApk(true)          // 检查更新前是否删除本地历史 Apk
            .register()
    }


    private fun loadSettings() {
        val inputReader =
            InputStreamReader(mApplication.assets.open("settings.json"))
        var line: String?
        val outputStringBuilder = StringBuilder()
        val reader = BufferedReader(inputReader)
        // Lines are joined without their line breaks, which JSON parsing does not need.
        while (reader.readLine().also { line = it } != null) {
            outputStringBuilder.append(line)
        }
        reader.close()

        var jsonObject = JSON.parseObject(outputStringBuilder.toString())
        // Only the top-level "settings" value is used; it is turned back into text with toString
        // and parsed again as a list of SettingKey.
        val settingArray =
            JSON.parseArray(jsonObject.get("settings").toString(), SettingKey::class.java)
        settingArray.forEach {
            // Each SettingKey is stored in Constant.peripheralSettings under its own id.
            Constant.peripheralSettings[it.id] = it
        }
    }

}
