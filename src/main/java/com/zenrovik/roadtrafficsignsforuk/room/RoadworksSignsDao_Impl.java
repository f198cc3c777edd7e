/*
 * Implements RoadworksSignsDao by reading the whole RoadworksSigns table through a cursor on the
 * given RoomDatabase. Each row's id, question, four options, trueans and image are copied into a
 * new OrdersSigns object.
 */
package com.zenrovik.roadtrafficsignsforuk.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenrovik.roadtrafficsignsforuk.model.OrdersSigns;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class RoadworksSignsDao_Impl implements RoadworksSignsDao {
  private final RoomDatabase __db;
  
  public RoadworksSignsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<OrdersSigns> getAll() {
    final String _sql = "SELECT * FROM RoadworksSigns";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The read runs inside a transaction, and an exception skips setTransactionSuccessful before
    // endTransaction runs.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Columns are found by name, so a table lacking any of these eight columns throws
        // IllegalArgumentException before rows are read.
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
        final int _cursorIndexOfOption1 = _cursor.getColumnIndexOrThrow("option1");
        final int _cursorIndexOfOption2 = _cursor.getColumnIndexOrThrow("option2");
        final int _cursorIndexOfOption3 = _cursor.getColumnIndexOrThrow("option3");
        final int _cursorIndexOfOption4 = _cursor.getColumnIndexOrThrow("option4");
        final int _cursorIndexOfTrueans = _cursor.getColumnIndexOrThrow("trueans");
        final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
        // Presized to the row count; an empty table returns an empty list.
        final List<OrdersSigns> _result = new ArrayList<OrdersSigns>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final OrdersSigns _item;
          _item = new OrdersSigns();
          _item.id = _cursor.getInt(_cursorIndexOfId);
          // A NULL text column becomes a null field.
          _item.question = _cursor.getString(_cursorIndexOfQuestion);
          _item.option1 = _cursor.getString(_cursorIndexOfOption1);
          _item.option2 = _cursor.getString(_cursorIndexOfOption2);
          _item.option3 = _cursor.getString(_cursorIndexOfOption3);
          _item.option4 = _cursor.getString(_cursorIndexOfOption4);
          _item.trueans = _cursor.getString(_cursorIndexOfTrueans);
          _item.image = _cursor.getString(_cursorIndexOfImage);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor is closed and the pooled query released before the transaction ends, whether
        // or not mapping succeeded.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
