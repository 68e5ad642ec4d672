/*
 * Supplies fixed tables of three-component DoubleArray values per makeup category, with every
 * component written between 0.0 and 1.0. Each getter builds a new ArrayList of freshly allocated
 * arrays on every call, so a caller can modify what it receives without affecting later calls.
 * Unlike the icon lists in MakeupCategoryDataSource, these tables have no -1 or placeholder
 * padding, so index 0 is the first real value. Blush, eyebrow, eyelash, eyeliner, eyeshadow and
 * contour each have five entries; lipstick has ninety.
 */
package com.garreza.lib_face_unity.datasource

class MakeupColorDataSource {

    companion object {

        /**
         * Five entries at indices 0 to 4, none of them all zero; reordering them changes which
         * value a given index yields.
         */
        fun getBlushColors(): List<DoubleArray> {

            val arr = ArrayList<DoubleArray>()
            arr.add(doubleArrayOf(0.96, 0.44, 0.42))
            arr.add(doubleArrayOf(0.93, 0.35, 0.43))
            arr.add(doubleArrayOf(0.89, 0.26, 0.28))
            arr.add(doubleArrayOf(0.89, 0.26, 0.4))
            arr.add(doubleArrayOf(1.0, 0.39, 0.32))
            return arr
        }

        /**
         * Eyebrow, eyelash and eyeliner return the same five values in the same order, but each
         * getter allocates its own arrays, so editing one caller's copy leaves the others
         * untouched.
         */
        fun getEyebrowColors(): List<DoubleArray> {
            val arr = ArrayList<DoubleArray>()
            arr.add(doubleArrayOf(0.36, 0.1, 0.1))
            arr.add(doubleArrayOf(0.33, 0.09, 0.18))
            arr.add(doubleArrayOf(0.28, 0.16, 0.08))
            arr.add(doubleArrayOf(0.21, 0.05, 0.02))
            arr.add(doubleArrayOf(0.31, 0.17, 0.22))
            return arr
        }

        /**
         * Same values as getEyebrowColors; changing this table does not update the other two.
         */
        fun getEyelashColors(): List<DoubleArray> {
            val arr = ArrayList<DoubleArray>()
            arr.add(doubleArrayOf(0.36, 0.1, 0.1))
            arr.add(doubleArrayOf(0.33, 0.09, 0.18))
            arr.add(doubleArrayOf(0.28, 0.16, 0.08))
            arr.add(doubleArrayOf(0.21, 0.05, 0.02))
            arr.add(doubleArrayOf(0.31, 0.17, 0.22))
            return arr
        }

        /**
         * Third table with exactly the eyebrow values, which have to be edited separately from the
         * other two.
         */
        fun getEyelinerColors(): List<DoubleArray> {
            val arr = ArrayList<DoubleArray>()
            arr.add(doubleArrayOf(0.36, 0.1, 0.1))
            arr.add(doubleArrayOf(0.33, 0.09, 0.18))
            arr.add(doubleArrayOf(0.28, 0.16, 0.08))
            arr.add(doubleArrayOf(0.21, 0.05, 0.02))
            arr.add(doubleArrayOf(0.31, 0.17, 0.22))
            return arr
        }

        /**
         * Five entries at indices 0 to 4, with every component between 0.06 and 0.73.
         */
        fun getEyeshadowColors(): List<DoubleArray> {
            val arr = ArrayList<DoubleArray>()
            arr.add(doubleArrayOf(0.33, 0.13, 0.06))
            arr.add(doubleArrayOf(0.61, 0.18, 0.25))
            arr.add(doubleArrayOf(0.73, 0.51, 0.11))
            arr.add(doubleArrayOf(0.13, 0.72, 0.72))
            arr.add(doubleArrayOf(0.39, 0.64, 0.43))
            return arr
        }

        /**
         * Ninety arrays at indices 0 to 89, laid out as thirty consecutive groups of three, where
         * group g covers indices 3g to 3g+2. Index i belongs to group i / 3 with integer division;
         * for example, index 47 is in group 15. Groups 0 to 4 hold one nonzero array followed by
         * two all-zero arrays; for example, group 1 is (0.88, 0.32, 0.32) at index 3, followed by
         * zero arrays at 4 and 5.
         */
        fun getLipstickColors(): List<DoubleArray> {
            val arr = ArrayList<DoubleArray>()
            arr.add(doubleArrayOf(1.0, 0.43, 0.44))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.88, 0.32, 0.32))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.9, 0.55, 0.36))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.78, 0.24, 0.37))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(1.0, 0.42, 0.49))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            // Group 5 starts here at index 15; from here each group holds two nonzero arrays
            // followed by one all-zero array.
            arr.add(doubleArrayOf(1.0, 0.72, 0.36))
            arr.add(doubleArrayOf(0.93, 0.45, 0.25))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.89, 0.61, 0.41))
            arr.add(doubleArrayOf(0.86, 0.26, 0.07))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.98, 0.75, 0.52))
            arr.add(doubleArrayOf(0.66, 0.28, 0.23))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(1.0, 0.58, 0.4))
            arr.add(doubleArrayOf(0.72, 0.38, 0.14))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(1.0, 0.62, 0.55))
            arr.add(doubleArrayOf(0.56, 0.17, 0.17))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(1.0, 0.72, 0.36))
            arr.add(doubleArrayOf(0.93, 0.45, 0.25))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.89, 0.61, 0.41))
            arr.add(doubleArrayOf(0.86, 0.26, 0.07))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.98, 0.75, 0.52))
            arr.add(doubleArrayOf(0.66, 0.28, 0.23))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(1.0, 0.58, 0.4))
            arr.add(doubleArrayOf(0.72, 0.38, 0.14))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(1.0, 0.62, 0.55))
            arr.add(doubleArrayOf(0.56, 0.17, 0.17))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            // Group 15 begins at index 45, and the two-nonzero-then-zero pattern continues through
            // index 59.
            arr.add(doubleArrayOf(0.82, 0.15, 0.24))
            arr.add(doubleArrayOf(1.0, 0.92, 0.74))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.88, 0.32, 0.32))
            arr.add(doubleArrayOf(0.97, 0.86, 0.78))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.9, 0.55, 0.36))
            arr.add(doubleArrayOf(0.98, 0.8, 0.76))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(0.78, 0.24, 0.37))
            arr.add(doubleArrayOf(0.92, 0.91, 0.84))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            arr.add(doubleArrayOf(1.0, 0.43, 0.44))
            arr.add(doubleArrayOf(0.99, 0.78, 0.84))
            arr.add(doubleArrayOf(0.0, 0.0, 0.0))
            // From index 60 to the end at 89, every array is nonzero, forming ten full groups of
            // three.
            arr.add(doubleArrayOf(1.0, 0.72, 0.36))
            arr.add(doubleArrayOf(1.0, 0.43, 0.44))
            arr.add(doubleArrayOf(0.72, 0.38, 0.15))
            arr.add(doubleArrayOf(0.89, 0.61, 0.41))
            arr.add(doubleArrayOf(0.78, 0.24, 0.37))
            arr.add(doubleArrayOf(0.56, 0.17, 0.17))
            arr.add(doubleArrayOf(0.98, 0.75, 0.52))
            arr.add(doubleArrayOf(0.9, 0.55, 0.36))
            arr.add(doubleArrayOf(0.93, 0.45, 0.25))
            arr.add(doubleArrayOf(1.0, 0.58, 0.4))
            arr.add(doubleArrayOf(0.88, 0.32, 0.32))
            arr.add(doubleArrayOf(0.66, 0.28, 0.23))
            arr.add(doubleArrayOf(1.0, 0.62, 0.55))
            arr.add(doubleArrayOf(1.0, 0.42, 0.49))
            arr.add(doubleArrayOf(0.86, 0.26, 0.07))
            arr.add(doubleArrayOf(1.0, 0.43, 0.44))
            arr.add(doubleArrayOf(0.66, 0.28, 0.23))
            arr.add(doubleArrayOf(1.0, 0.92, 0.74))
            arr.add(doubleArrayOf(0.88, 0.32, 0.32))
            arr.add(doubleArrayOf(0.69, 0.25, 0.25))
            arr.add(doubleArrayOf(0.98, 0.8, 0.76))
            arr.add(doubleArrayOf(0.9, 0.55, 0.36))
            arr.add(doubleArrayOf(0.72, 0.38, 0.15))
            arr.add(doubleArrayOf(0.97, 0.86, 0.78))
            arr.add(doubleArrayOf(1.0, 0.58, 0.4))
            arr.add(doubleArrayOf(0.56, 0.17, 0.17))
            arr.add(doubleArrayOf(0.99, 0.78, 0.84))
            arr.add(doubleArrayOf(1.0, 0.62, 0.55))
            arr.add(doubleArrayOf(0.86, 0.26, 0.07))
            arr.add(doubleArrayOf(0.92, 0.91, 0.84))
            return arr
        }

        /**
         * Five entries at indices 0 to 4, each with a first component of at least 0.6.
         */
        fun getContourColors(): List<DoubleArray> {
            val list = ArrayList<DoubleArray>()
            list.add(doubleArrayOf(0.6, 0.16, 0.16))
            list.add(doubleArrayOf(0.84, 0.16, 0.27))
            list.add(doubleArrayOf(0.84, 0.26, 0.16))
            list.add(doubleArrayOf(0.6, 0.11, 0.23))
            list.add(doubleArrayOf(0.81, 0.31, 0.22))
            return list
        }

    }

}
