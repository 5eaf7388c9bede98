/*
 * Four constants with no fields or behaviour. Their ordinal values follow declaration order.
 */
package com.galsalor.gbankerandroid.model;

public enum ProfitType {
  ACCUMULATED_PROFIT, WEEKLY_PROFIT, MONTHLY_PROFIT, HISTORY_PROFIT_RATIO
}
