/*
 * Turns finger drags over a 3x3 grid into an ordered list of dots and draws that list. Touch
 * events go from onTouchEvent to detectAndAddHit, which finds the dot under the finger with
 * checkForNewHit and records it through addCellToPattern. Each dot is kept in two places, mPattern
 * for the order and mPatternDrawLookup for a quick "already taken" check, and the two are filled
 * and cleared together. onDraw paints from both, using the cell size and grid offsets that
 * onSizeChanged computes. Listeners get copies of the pattern, and Cell.translateCells turns a
 * pattern into numbers.
 */
package com.galsalor.gbankerandroid.ui.view.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galsalor.gbankerandroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 gesture grid. The user draws a pattern by dragging through the dots; each dot reached
 * is lit and joined to the one before by a line, and a dot jumped over on a straight line is
 * taken too. The listener hears when drawing starts, each dot added, and the whole pattern when
 * the finger is lifted. The pattern stays on screen until clearPattern.
 */
public class LockPatternView extends View {

    /**
     * Ring colour for dots not yet taken; taken dots use the lock_color resource instead.
     */
    private static final int NORMAL_COLOR = 0xFFCCCCCC;
    private static final int DEFAULT_SIZE_DP = 300;

    /**
     * One dot of the grid, by row and column from 0 to 2.
     */
    public static class Cell {
        private final int row;
        private final int column;

        /**
         * All nine cells are built once here, which is what makes the identity comparison in of
         * hold.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * The same Cell object stands for a dot each time, so cells can be compared with ==.
         */
        public static Cell of(int row, int column) {
            // A row or column outside 0 to 2 throws ArrayIndexOutOfBoundsException, since the
            // lookup is a plain array index.
            return CELLS[row][column];
        }

        /**
         * The pattern as numbers: the dots are numbered 0 to 8 row by row, so the first row is
         * 0, 1, 2 and the middle dot is 4. A null pattern gives null.
         */
        public static int[] translateCells(List<Cell> cells) {
            if (cells == null) {
                return null;
            }
            int[] nums = new int[cells.size()];
            for (int i = 0; i < cells.size(); i++) {
                Cell cell = cells.get(i);
                // For example, row 2 and column 1 give 2 * 3 + 1 = 7.
                nums[i] = cell.row * 3 + cell.column;
            }
            return nums;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private OnPatternListener mOnPatternListener;
    /**
     * The order of the dots as drawn, with at most nine entries because a dot can be taken only
     * once.
     */
    private final ArrayList<Cell> mPattern = new ArrayList<Cell>(9);
    /**
     * Mirrors mPattern by row and column, so checking whether a dot is taken needs no search of
     * the list.
     */
    private final boolean[][] mPatternDrawLookup = new boolean[3][3];
    private boolean mPatternInProgress = false;
    /**
     * The last finger position, where the trailing line ends while a pattern is in progress; it is
     * -1 before any touch.
     */
    private float mInProgressX = -1;
    private float mInProgressY = -1;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mSelectedColor;

    private float mCellSize;
    private float mGridLeft;
    private float mGridTop;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mSelectedColor = getResources().getColor(R.color.lock_color);

        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(1.5f * density);
        mDotPaint.setStyle(Paint.Style.FILL);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeWidth(3 * density);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setColor(mSelectedColor);
        // The alpha is set after the colour because setColor also sets alpha; 160 of 255 leaves
        // the line partly see-through.
        mPathPaint.setAlpha(160);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        mOnPatternListener = onPatternListener;
    }

    public void clearPattern() {
        mPattern.clear();
        clearPatternDrawLookup();
        mPatternInProgress = false;
        invalidate();
    }

    private void clearPatternDrawLookup() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                mPatternDrawLookup[i][j] = false;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, at density 2 the fallback is 600 px. With width AT_MOST 500 and height
        // UNSPECIFIED, the sides are 500 and 600, so the view measures 500 x 500.
        int fallback = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int width = measureSide(widthMeasureSpec, fallback);
        int height = measureSide(heightMeasureSpec, fallback);
        // The grid is square: the shorter side decides, unless that side was forced.
        int side = Math.min(width, height);
        setMeasuredDimension(
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : side,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : side);
    }

    /**
     * EXACTLY takes the given size, AT_MOST caps the fallback at the limit, and UNSPECIFIED takes
     * the fallback.
     */
    private static int measureSide(int measureSpec, int fallback) {
        int size = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, fallback);
            default:
                return fallback;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int innerWidth = w - getPaddingLeft() - getPaddingRight();
        int innerHeight = h - getPaddingTop() - getPaddingBottom();
        // The grid is a square centred in the padded area. For 600 x 800 with no padding, each
        // cell is 200, the grid starts 100 down, and column 1's centre is at x 300.
        float side = Math.min(innerWidth, innerHeight);
        mCellSize = side / 3f;
        mGridLeft = getPaddingLeft() + (innerWidth - side) / 2f;
        mGridTop = getPaddingTop() + (innerHeight - side) / 2f;
    }

    private float centerXForColumn(int column) {
        return mGridLeft + mCellSize * column + mCellSize / 2f;
    }

    private float centerYForRow(int row) {
        return mGridTop + mCellSize * row + mCellSize / 2f;
    }

    /**
     * The dot under (x, y), or null; a touch counts within most of a dot's ring.
     */
    private Cell checkForNewHit(float x, float y) {
        // The hit radius is 0.35 of a cell while the ring is drawn at 0.3, so a touch just outside
        // the ring still counts.
        float hitRadius = mCellSize * 0.35f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerXForColumn(column);
                float dy = y - centerYForRow(row);
                if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                    // A taken dot gives null rather than letting the search go on, because dots
                    // are far enough apart that no other dot can match.
                    return mPatternDrawLookup[row][column] ? null : Cell.of(row, column);
                }
            }
        }
        return null;
    }

    /**
     * Adds the dot under (x, y), if any is new, with the dot it jumped over on the way from the
     * last one, such as 1 between 0 and 2, when that one is not taken yet.
     */
    private Cell detectAndAddHit(float x, float y) {
        Cell cell = checkForNewHit(x, y);
        if (cell == null) {
            return null;
        }
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // Only moves of 0 or 2 along each axis have a dot halfway; both being 0 can't happen,
            // since the same dot is never returned twice.
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                // For example, from (0,0) to (2,2) the middle is (1,1). Halving gives an exact
                // step of 1 or 0.
                int middleRow = last.row + dRow / 2;
                int middleColumn = last.column + dColumn / 2;
                if (!mPatternDrawLookup[middleRow][middleColumn]) {
                    addCellToPattern(Cell.of(middleRow, middleColumn));
                }
            }
        }
        addCellToPattern(cell);
        return cell;
    }

    private void addCellToPattern(Cell cell) {
        mPatternDrawLookup[cell.row][cell.column] = true;
        mPattern.add(cell);
        if (mOnPatternListener != null) {
            // A copy is passed so the listener can keep the list while this view keeps changing
            // mPattern.
            mOnPatternListener.onPatternCellAdded(new ArrayList<Cell>(mPattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes a pattern left on screen from the last drag and tells the
                // listener before a new one starts.
                if (!mPattern.isEmpty()) {
                    clearPattern();
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternCleared();
                    }
                }
                // Stops a scrolling parent from taking the drag away as a scroll gesture.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // If the down misses every dot, the pattern starts later in trackMove, when the
                // first dot is reached.
                mPatternInProgress = false;
                if (detectAndAddHit(x, y) != null) {
                    startPattern();
                }
                mInProgressX = x;
                mInProgressY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Batched points in between are checked in turn, so a fast swipe still picks up
                // the dots it passed over.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    trackMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                trackMove(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mPattern.isEmpty()) {
                    // With this false, onDraw stops drawing the line to the finger. The pattern
                    // itself stays until the next down or clearPattern.
                    mPatternInProgress = false;
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternDetected(new ArrayList<Cell>(mPattern));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is thrown away and reported as cleared, even when no dot was
                // taken.
                clearPattern();
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    private void startPattern() {
        if (!mPatternInProgress) {
            mPatternInProgress = true;
            if (mOnPatternListener != null) {
                mOnPatternListener.onPatternStart();
            }
        }
    }

    private void trackMove(float x, float y) {
        boolean wasEmpty = mPattern.isEmpty();
        // Only the first dot of a drag starts the pattern; later dots are reported by
        // addCellToPattern alone.
        if (detectAndAddHit(x, y) != null && wasEmpty) {
            startPattern();
        }
        mInProgressX = x;
        mInProgressY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout the cell size is 0, so there is nothing to place yet.
        if (mCellSize <= 0) {
            return;
        }
        float ringRadius = mCellSize * 0.3f;
        float dotRadius = mCellSize * 0.09f;

        // The lines go under the dots.
        if (!mPattern.isEmpty()) {
            // The path is rebuilt from the whole list on each draw; rewind reuses the same Path
            // object.
            mPath.rewind();
            for (int i = 0; i < mPattern.size(); i++) {
                Cell cell = mPattern.get(i);
                float cx = centerXForColumn(cell.column);
                float cy = centerYForRow(cell.row);
                if (i == 0) {
                    mPath.moveTo(cx, cy);
                } else {
                    mPath.lineTo(cx, cy);
                }
            }
            // While the finger is down, the line goes on from the last dot to where the finger is.
            if (mPatternInProgress) {
                mPath.lineTo(mInProgressX, mInProgressY);
            }
            canvas.drawPath(mPath, mPathPaint);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float cx = centerXForColumn(column);
                float cy = centerYForRow(row);
                boolean selected = mPatternDrawLookup[row][column];
                // The colour is set again for every dot because the same Paint is shared by taken
                // and untaken rings.
                mRingPaint.setColor(selected ? mSelectedColor : NORMAL_COLOR);
                canvas.drawCircle(cx, cy, ringRadius, mRingPaint);
                if (selected) {
                    mDotPaint.setColor(mSelectedColor);
                    canvas.drawCircle(cx, cy, dotRadius, mDotPaint);
                }
            }
        }
    }
}
