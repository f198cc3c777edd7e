/*
 * Declares one transactional read of every WarningSigns row, with each row returned as an
 * OrdersSigns object.
 */
package com.zenrovik.roadtrafficsignsforuk.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.zenrovik.roadtrafficsignsforuk.model.OrdersSigns;

import java.util.List;

@Dao
public interface WarningSignsDao {
    @Query("SELECT * FROM WarningSigns")
    @Transaction
    List<OrdersSigns> getAll();
}
