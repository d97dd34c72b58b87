package com.ixvolix.common.ble
