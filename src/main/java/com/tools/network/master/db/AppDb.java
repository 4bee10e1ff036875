package com.tools.network.master.db;

import android.arch.b.b.c_2;
import android.arch.b.b.v;

import com.tools.network.master.model.TestRecordModel;

@c_2(a = TestRecordModel.class, b = 2, c = false)
public abstract class AppDb extends v {
    public abstract TestRecordDao testRecordDao();
}
