/*
 * Implements the DirectionSigns read by running SELECT * through the shared RoomDatabase and
 * copying each cursor row into a new OrdersSigns. The query runs inside a database transaction.
 * The cursor and pooled statement are released before that transaction ends.
 */
package com.zenrovik.roadtrafficsignsforuk.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenrovik.roadtrafficsignsforuk.model.OrdersSigns;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class DirectionSignsDao_Impl implements DirectionSignsDao {
  private final RoomDatabase __db;

  public DirectionSignsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<OrdersSigns> getAll() {
    final String _sql = "SELECT * FROM DirectionSigns";
    // acquire takes a pooled query object with zero bind arguments, and the inner finally returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
        // IllegalArgumentException if the result lacks a column such as image.
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
        final int _cursorIndexOfOption1 = _cursor.getColumnIndexOrThrow("option1");
        final int _cursorIndexOfOption2 = _cursor.getColumnIndexOrThrow("option2");
        final int _cursorIndexOfOption3 = _cursor.getColumnIndexOrThrow("option3");
        final int _cursorIndexOfOption4 = _cursor.getColumnIndexOrThrow("option4");
        final int _cursorIndexOfTrueans = _cursor.getColumnIndexOrThrow("trueans");
        final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
        // The list is presized to the row count; an empty table yields an empty list, not null.
        final List<OrdersSigns> _result = new ArrayList<OrdersSigns>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final OrdersSigns _item;
          _item = new OrdersSigns();
          // id is read as an int, and NULL text columns come back as null fields.
          _item.id = _cursor.getInt(_cursorIndexOfId);
          _item.question = _cursor.getString(_cursorIndexOfQuestion);
          _item.option1 = _cursor.getString(_cursorIndexOfOption1);
          _item.option2 = _cursor.getString(_cursorIndexOfOption2);
          _item.option3 = _cursor.getString(_cursorIndexOfOption3);
          _item.option4 = _cursor.getString(_cursorIndexOfOption4);
          _item.trueans = _cursor.getString(_cursorIndexOfTrueans);
          _item.image = _cursor.getString(_cursorIndexOfImage);
          _result.add(_item);
        }
        // Success is marked only after every row is mapped, so an exception while reading ends the
        // transaction without marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
