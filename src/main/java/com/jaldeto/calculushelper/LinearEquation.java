/*
 * Holds one line y = mx + b, built from a slope and intercept, a point and slope, general-form
 * coefficients or two points. It renders the line as text in slope-intercept, point-slope and
 * general form, plus intercept, distance and midpoint strings. Every create and edit path sets the
 * slope and intercepts, then calls createCommonEquations. That method bumps three counters in
 * LinearEquationFragment's static config, calls updateCalc, rounds the numbers to two decimals and
 * rebuilds the strings. The update*Formula methods only rewrite a form's string from whichever
 * values the caller marks as present. Both edit and create paths need that static config to be
 * non-null first.
 */
package com.jaldeto.calculushelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LinearEquation {

    /**
     * Rounded to two decimals by createCommonEquations after each calculation. function()
     * evaluates with the rounded value.
     */
    double slope;
    double yIntercept;
    double xIntercept;
    /**
     * These label texts are shown before any calculation. createCommonEquations replaces them with
     * the label plus its value.
     */
    String slopeS = "slope = ";
    String yintS = "y-intercept = ";
    String xintS = "x-intercept = ";
    String distanceS;
    double distance;
    String midpoint;
    double x1;
    double y1;
    double x2;
    double y2;
    double midpointX;
    double midpointY;
    /**
     * While true, createCommonEquations derives the general-form coefficients from the slope and
     * intercept. While false, it leaves the stored ones in place.
     */
    boolean updateGeneral = true;
    /**
     * Set only by setPoints. The slope-intercept and point-slope paths clear it, which empties the
     * distance and midpoint strings.
     */
    boolean hasDistance;


    //Y = mx + b
    private LinearEquation(double slope, double yint) {
        hasDistance = false;
        this.slope = slope;
        this.yIntercept = yint;
        // Setting y = 0 gives x = -b/m, so m = 2 and b = 4 give -2.
        this.xIntercept = -yint / slope;
        createCommonEquations();
    }

    /**
     * Copies of the rounded slope and intercept that createCommonEquations uses for the
     * slope-intercept string.
     */
    double slopeInterceptForm_slope;
    double slopeInterceptForm_yIntercept;
    String slopeInterceptForm;

    /**
     * Used as a factory handle for the create methods. It runs no calculation and leaves every
     * field at its default.
     */
    public LinearEquation() {

    }

    //y - y1 = m(x - x1)
    private LinearEquation(double xOf1, double yOf1, double slope) {
        hasDistance = false;
        this.slope = slope;
        // A point with y = 0 is itself the x-intercept, and one with x = 0 is the y-intercept, so
        // these are taken directly; the other intercept is computed as below.
        if (yOf1 == 0 || xOf1 == 0) {
            // If both are zero, both branches run and the line goes through the origin. For (3, 0)
            // with m = 2, the x-intercept is 3 and b = -6.
            if (yOf1 == 0) {
                this.xIntercept = xOf1;
                this.yIntercept = -xOf1 * slope + yOf1;
            }
            if (xOf1 == 0) {
                this.yIntercept = yOf1;
                this.xIntercept = (-yOf1 + xOf1 * slope) / slope;
            }
            createCommonEquations();

        } else {
            // Setting x = 0 in y - y1 = m(x - x1) gives b = y1 - m·x1, and setting y = 0 gives x =
            // x1 - y1/m. For (2, 5) with m = 3, b = -1 and the x-intercept is 1/3.
            this.yIntercept = -xOf1 * slope + yOf1;
            this.xIntercept = (-yOf1 + xOf1 * slope) / slope;
            createCommonEquations();
        }
    }

    /**
     * Filled by createCommonEquations with the y-intercept point (0, b), so the stored x1 is 0
     * there.
     */
    double pointSlopeForm_slope;
    double pointSlopeForm_xOf1;
    double pointSlopeForm_yOf1;
    String pointSlopeForm;

    //Ax + By + C = 0
    private LinearEquation(double coOfA, double coOfB, double constant, boolean disregard) {
        // Ax + By + C = 0 solved for y gives slope -A/B and intercept -C/B, so 2x + 4y - 8 = 0
        // gives slope -0.5 and intercept 2. The boolean only tells this signature apart from the
        // point-slope one. The chained constructor already ran createCommonEquations, so this adds
        // a second count.
        this((-coOfA / coOfB), -(constant / coOfB));
        createCommonEquations();
    }

    /**
     * Derived from slope and intercept unless editLinearFromGeneral stores the caller's
     * coefficients.
     */
    double generalForm_coOfA;
    double generalForm_coOfB;
    double generalForm_constant;
    String generalForm;

    //Two Points
    private LinearEquation(double xOf1, double yOf1, double xOf2, double yOf2) {
        // The slope is (y2 - y1)/(x2 - x1), so (1, 2) and (3, 6) give 2. setPoints must come after
        // the chained constructor, which clears hasDistance. The final recompute then fills the
        // distance and midpoint strings.
        this(xOf1, yOf1, (yOf2 - yOf1) / (xOf2 - xOf1));
        setPoints(xOf1, yOf1, xOf2, yOf2);
        createCommonEquations();
    }

    /**
     * Each create method returns a new object and leaves this one unchanged.
     */
    public LinearEquation createLinearFromSlInt(double slope, double yint) {
        return new LinearEquation(slope, yint);
    }

    public LinearEquation createLinearFromPtSl(double xOf1, double yOf1, double slope) {
        return new LinearEquation(xOf1, yOf1, slope);
    }

    public LinearEquation createLinearFromGeneral(double coOfA, double coOfB, double constant) {
        return new LinearEquation(coOfA, coOfB, constant, false);
    }

    public LinearEquation createLinearFromTwoP(double xOf1, double yOf1,
                                               double xOf2, double yOf2) {
        return new LinearEquation(xOf1, yOf1, xOf2, yOf2);
    }

    public void editLinearFromSlInt(double slope, double yint) {
        hasDistance = false;
        this.slope = slope;
        this.yIntercept = yint;
        this.xIntercept = -yint / slope;
        createCommonEquations();
    }

    public void editLinearFromPtSl(double xOf1, double yOf1, double slope) {
        hasDistance = false;
        this.slope = slope;
        // These general formulas give the same intercepts as the constructor's special cases for a
        // point on an axis when the slope is nonzero.
        this.yIntercept = -xOf1 * slope + yOf1;
        this.xIntercept = (-yOf1 + xOf1 * slope) / slope;
        createCommonEquations();
    }

    public void editLinearFromGeneral(double coOfA, double coOfB, double constant) {
        // This already recomputes once with derived coefficients. The second recompute below
        // rewrites only the general string, so 2x + 4y - 8 = 0 shows "2.0x + 4.0y - 8.0 = 0"
        // rather than "-0.5x - 1.0y + 2.0 = 0".
        editLinearFromSlInt((-coOfA / coOfB), -(constant / coOfB));
        // keep the given coefficients instead of deriving them from slope and intercept
        updateGeneral = false;
        generalForm_coOfA = coOfA;
        generalForm_coOfB = coOfB;
        generalForm_constant = constant;
        createCommonEquations();
        // Restored so that later edits derive the coefficients again.
        updateGeneral = true;
    }

    public void editLinearFromTwoP(double xOf1, double yOf1,
                                   double xOf2, double yOf2) {
        editLinearFromPtSl(xOf1, yOf1, (yOf2 - yOf1) / (xOf2 - xOf1));
        // Must follow editLinearFromPtSl, which clears hasDistance, and must come before the
        // recompute that prints the points.
        setPoints(xOf1, yOf1, xOf2, yOf2);
        createCommonEquations();
    }

    /**
     * Keeps both points for the distance and midpoint strings of the next createCommonEquations.
     */
    private void setPoints(double xOf1, double yOf1, double xOf2, double yOf2) {
        // Euclidean distance, so (1, 2) and (4, 6) give sqrt(9 + 16) = 5 and the midpoint (2.5,
        // 4.0).
        distance = Math.sqrt((((xOf2) - (xOf1)) * ((xOf2) - (xOf1))) +
                ((((yOf2) - (yOf1)) * ((yOf2) - (yOf1)))));
        hasDistance = true;
        this.x1 = xOf1;
        this.x2 = xOf2;
        this.y1 = yOf1;
        this.y2 = yOf2;
        midpointX = (x1 + x2) / 2;
        midpointY = (y2 + y1) / 2;
    }

    private void createCommonEquations() {
        // Each call counts as one calculation, so paths that recompute two or three times add that
        // many to every counter.
        LinearEquationFragment.linearEquationConfig.mTimesTotalCalculated++;
        LinearEquationFragment.linearEquationConfig.mTimesCalculatedRate++;
        LinearEquationFragment.linearEquationConfig.mTimesCalculatedBuy++;
        LinearEquationFragment.updateCalc();

        // Always prints two decimals with DecimalFormat's default half-even rounding, so 0.3333
        // becomes "0.33".
        final DecimalFormat decimalFormat = new DecimalFormat("###0.00");
        // Written with US symbols and Infinity so that new Double reads it back in any locale,
        // e.g. the x-intercept of a horizontal line.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        symbols.setInfinity("Infinity");
        decimalFormat.setDecimalFormatSymbols(symbols);

        // Parsing the text back makes the fields themselves hold the rounded value, and every
        // string and function() use that value.
        slope = new Double(decimalFormat.format(slope));
        yIntercept = new Double(decimalFormat.format(yIntercept));
        xIntercept = new Double(decimalFormat.format(xIntercept));

        slopeInterceptForm_slope = slope;
        slopeInterceptForm_yIntercept = yIntercept;
        // A negative intercept is printed with a minus, so m = 2 and b = -3 give "y = 2.0x - 3.0".
        if (slopeInterceptForm_yIntercept < 0) {
            slopeInterceptForm = "y = " + slopeInterceptForm_slope + "x - " + -slopeInterceptForm_yIntercept;
        } else {
            slopeInterceptForm = "y = " + slopeInterceptForm_slope + "x + " + slopeInterceptForm_yIntercept;
        }


        // The y-intercept (0, b) serves as the point. For m = 2 and b = -3 the result is "y + 3.0
        // = 2.0(x -0.0)".
        pointSlopeForm_slope = slope;
        pointSlopeForm_xOf1 = 0;
        pointSlopeForm_yOf1 = yIntercept;
        if (!(pointSlopeForm_yOf1 < 0) && !(pointSlopeForm_xOf1 < 0)) {
            pointSlopeForm = "y - " + pointSlopeForm_yOf1 + " = " +
                    pointSlopeForm_slope + "(x -" + pointSlopeForm_xOf1 + ")";
        } else if (pointSlopeForm_xOf1 < 0 && pointSlopeForm_yOf1 < 0) {
            pointSlopeForm = "y + " +
                    (-pointSlopeForm_yOf1) + " = " +
                    pointSlopeForm_slope + "(x +" + -pointSlopeForm_xOf1 + ")";
        } else if (pointSlopeForm_xOf1 < 0) {
            pointSlopeForm = "y - " + pointSlopeForm_yOf1 + " = " +
                    pointSlopeForm_slope + "(x +" + -pointSlopeForm_xOf1 + ")";
        } else {
            pointSlopeForm = "y + " + (-pointSlopeForm_yOf1) + " = " +
                    pointSlopeForm_slope + "(x -" + pointSlopeForm_xOf1 + ")";
        }


        // Derived general form is mx - y + b = 0, e.g. m = 2, b = 3 gives "2.0x - 1.0y + 3.0 = 0".
        // editLinearFromGeneral clears the flag to keep the coefficients the user entered.
        if (updateGeneral) {
            generalForm_coOfA = slope;
            generalForm_coOfB = -1;
            generalForm_constant = yIntercept;
        }

        // The sign of B and C picks the operator. A is printed as it is.
        if (!(generalForm_coOfB < 0) && !(generalForm_constant < 0)) {
            generalForm = generalForm_coOfA + "x + " +
                    generalForm_coOfB + "y + " + generalForm_constant + " = 0";
        } else if (generalForm_coOfB < 0 && generalForm_constant < 0) {
            generalForm = generalForm_coOfA + "x - " +
                    (-generalForm_coOfB) + "y - " + (-generalForm_constant) + " = 0";
        } else if ((generalForm_coOfB < 0)) {
            generalForm = generalForm_coOfA + "x - " +
                    (-generalForm_coOfB) + "y + " + generalForm_constant + " = 0";
        } else {
            generalForm = generalForm_coOfA + "x + " +
                    (generalForm_coOfB) + "y - " + (-generalForm_constant) + " = 0";
        }

        slopeS = "slope = " + slope;
        // Each intercept is also given as a point on its axis.
        yintS = "y-intercept = " + yIntercept + ", (0, " + yIntercept + ")";
        xintS = "x-intercept = " + xIntercept + ", (" + xIntercept + ", 0)";
        // The distance is printed to two decimals, while the midpoint coordinates are printed as
        // stored.
        if (hasDistance) {
            distanceS = "Distance between (" + x1 + ", " + y1 + ") and (" + x2 + ", " + y2 + ") is " +
                    decimalFormat.format(distance);
            midpoint = "Midpoint of (" + x1 + "," + y1 + ") and (" + x2 + "," + y2 + ") is (" + midpointX + ", " + midpointY + ")";
        } else {
            distanceS = "";
            midpoint = "";
        }
    }

    /**
     * Builds a template with only the supplied values filled in. Later checks overwrite earlier
     * ones, so the both-values case wins. The parameters shadow the fields.
     */
    public void updateSlopeInterceptFormula(double slopeInterceptForm_slope, double slopeInterceptForm_yIntercept,
                                            boolean includesSlope, boolean includesYIntercept) {
        if (includesSlope) {
            // For slope 2 alone the result is "y = 2.0x + b". For intercept -3 alone it is "y = mx
            // - 3.0".
            slopeInterceptForm = "y = " + slopeInterceptForm_slope + "x + b";
        }
        if (includesYIntercept) {
            if (slopeInterceptForm_yIntercept < 0) {
                slopeInterceptForm = "y = mx - " + -slopeInterceptForm_yIntercept;
            } else {
                slopeInterceptForm = "y = mx + " + slopeInterceptForm_yIntercept;
            }
        }
        if (includesSlope && includesYIntercept) {
            if (slopeInterceptForm_yIntercept < 0) {
                slopeInterceptForm = "y = " + slopeInterceptForm_slope + "x - " + -slopeInterceptForm_yIntercept;
            } else {
                slopeInterceptForm = "y = " + slopeInterceptForm_slope + "x + " + slopeInterceptForm_yIntercept;
            }
        }
        if (!includesSlope && !includesYIntercept) {
            slopeInterceptForm = "y = mx + b";
        }
    }


    /**
     * Rewrites only pointSlopeForm. Each later block overwrites earlier ones, so the block with
     * the most included values decides the text. Within a pair block, the sign checks that run
     * last win.
     */
    public void updatePointSlopeFormula(double pointSlopeForm_slope, double pointSlopeForm_xOf1,
                                        double pointSlopeForm_yOf1, boolean includesSlope,
                                        boolean includesX1, boolean includesY1) {
        if (includesSlope) {
            pointSlopeForm = "y - y1 = " + pointSlopeForm_slope + "(x - x1)";
        }
        if (includesX1) {
            if (pointSlopeForm_xOf1 < 0) {
                pointSlopeForm = "y - y1 = m(x +" + -pointSlopeForm_xOf1 + ")";
            } else {
                pointSlopeForm = "y - y1 = m(x -" + pointSlopeForm_xOf1 + ")";
            }
        }
        if (includesY1) {
            if (pointSlopeForm_yOf1 < 0) {
                pointSlopeForm = "y + " + -pointSlopeForm_yOf1 + " = m(x - x1)";

            } else {
                pointSlopeForm = "y - " + pointSlopeForm_yOf1 + " = m(x - x1)";
            }
        }
        // For slope -2 and x1 3 only the first check matches, which gives "y -y1 = -2.0(x - 3.0)".
        if (includesSlope && includesX1) {
            if (pointSlopeForm_slope < 0) {
                pointSlopeForm = "y -y1 = " + pointSlopeForm_slope + "(x - " + pointSlopeForm_xOf1 + ")";
            }
            if (pointSlopeForm_xOf1 < 0) {
                pointSlopeForm = "y -y1 = " + pointSlopeForm_slope + "(x + " + -pointSlopeForm_xOf1 + ")";
            }
            if (pointSlopeForm_slope < 0 && pointSlopeForm_xOf1 < 0) {
                pointSlopeForm = "y - y1 = " + pointSlopeForm_slope + "(x + " + -pointSlopeForm_xOf1 + ")";
            }
            if (pointSlopeForm_slope >= 0 && pointSlopeForm_xOf1 >= 0) {
                pointSlopeForm = "y -y1 = " + pointSlopeForm_slope + "(x - " + pointSlopeForm_xOf1 + ")";
            }
        }

        if (includesSlope && includesY1) {
            if (pointSlopeForm_slope < 0) {
                pointSlopeForm = "y -" + pointSlopeForm_yOf1 + " = " + pointSlopeForm_slope + "(x - x1)";
            }
            if (pointSlopeForm_yOf1 < 0) {
                pointSlopeForm = "y +" + -pointSlopeForm_yOf1 + " = " + pointSlopeForm_slope + "(x - x1)";
            }
            if (pointSlopeForm_slope < 0 && pointSlopeForm_yOf1 < 0) {
                pointSlopeForm = "y + " + -pointSlopeForm_yOf1 + " = " + pointSlopeForm_slope + "(x - x1)";
            }
            if (pointSlopeForm_slope >= 0 && pointSlopeForm_yOf1 >= 0) {
                pointSlopeForm = "y -" + pointSlopeForm_yOf1 + " = " + pointSlopeForm_slope + "(x - x1)";
            }
        }
        if (includesX1 && includesY1) {
            if (pointSlopeForm_yOf1 < 0) {
                pointSlopeForm = "y +" + -pointSlopeForm_yOf1 + " = m(x - " + pointSlopeForm_xOf1 + ")";
            }
            if (pointSlopeForm_xOf1 < 0) {
                pointSlopeForm = "y -" + pointSlopeForm_yOf1 + " = m(x + " + -pointSlopeForm_xOf1 + ")";
            }
            if (pointSlopeForm_yOf1 < 0 && pointSlopeForm_xOf1 < 0) {
                pointSlopeForm = "y +" + -pointSlopeForm_yOf1 + " = m(x + " + -pointSlopeForm_xOf1 + ")";
            }
            if (pointSlopeForm_yOf1 >= 0 && pointSlopeForm_xOf1 >= 0) {
                pointSlopeForm = "y -" + pointSlopeForm_yOf1 + " = m(x - " + pointSlopeForm_xOf1 + ")";
            }
        }
        // For m = 2, x1 = -1 and y1 = 4 this gives "y - 4.0 = 2.0( x + 1.0)". These locals shadow
        // the fields x1, y1 and slope, so only the string changes.
        if (includesSlope && includesX1 && includesY1) {
            String y1;
            if (pointSlopeForm_yOf1 < 0) {
                y1 = "+ " + -pointSlopeForm_yOf1;
            } else {
                y1 = "- " + pointSlopeForm_yOf1;
            }
            String x1;
            if (pointSlopeForm_xOf1 < 0) {
                x1 = "+ " + -pointSlopeForm_xOf1;
            } else {
                x1 = "- " + pointSlopeForm_xOf1;
            }
            String slope;
            slope = pointSlopeForm_slope + "";
            pointSlopeForm = "y " + y1 + " = " + slope + "( x " + x1 + ")";
        }
        if (!includesSlope && !includesX1 && !includesY1) {
            pointSlopeForm = "y - y1 = m(x - x1)";
        }
    }

    /**
     * Starts from the placeholders "A", "+ B" and "+ C". Each included coefficient replaces its
     * placeholder with a signed number, and the string is rebuilt from all three pieces. A
     * nonnegative A gets a leading space.
     */
    public void updateGeneralFormula(double generalForm_coOfA, double generalForm_coOfB,
                                     double generalForm_constant,
                                     boolean includesA, boolean includesB, boolean includesC) {
        String cA = "A";
        String cB = "+ B";
        String cC = "+ C";

        if (includesA) {
            if (generalForm_coOfA < 0) {
                cA = "- " + -generalForm_coOfA;
            } else {
                cA = " " + generalForm_coOfA;
            }
            generalForm = cA + "x " + cB + "y " + cC + " = 0";
        }
        if (includesB) {
            if (generalForm_coOfB < 0) {
                cB = "- " + -generalForm_coOfB;
            } else {
                cB = "+ " + generalForm_coOfB;
            }
            generalForm = cA + "x " + cB + "y " + cC + " = 0";
        }
        if (includesC) {
            if (generalForm_constant < 0) {
                cC = "- " + -generalForm_constant;
            } else {
                cC = "+ " + generalForm_constant;
            }
            generalForm = cA + "x " + cB + "y " + cC + " = 0";
        }
        if (includesA && includesB) {
            if (generalForm_coOfA < 0) {
                cA = "- " + -generalForm_coOfA;
            } else {
                cA = " " + generalForm_coOfA;
            }
            if (generalForm_coOfB < 0) {
                cB = "- " + -generalForm_coOfB;
            } else {
                cB = "+ " + generalForm_coOfB;
            }
            generalForm = cA + "x " + cB + "y " + cC + " = 0";
        }
        // For A = 3 and C = -5 alone the result is " 3.0x + By - 5.0 = 0".
        if (includesA && includesC) {
            if (generalForm_coOfA < 0) {
                cA = "- " + -generalForm_coOfA;
            } else {
                cA = " " + generalForm_coOfA;
            }
            if (generalForm_constant < 0) {
                cC = "- " + -generalForm_constant;
            } else {
                cC = "+ " + generalForm_constant;
            }
            generalForm = cA + "x " + cB + "y " + cC + " = 0";
        }
        if (includesB && includesC) {
            if (generalForm_coOfB < 0) {
                cB = "- " + -generalForm_coOfB;
            } else {
                cB = "+ " + generalForm_coOfB;
            }
            if (generalForm_constant < 0) {
                cC = "- " + -generalForm_constant;
            } else {
                cC = "+ " + generalForm_constant;
            }
            generalForm = cA + "x " + cB + "y " + cC + " = 0";
        }

        if (includesA && includesB && includesC) {
            if (generalForm_coOfA < 0) {
                cA = "- " + -generalForm_coOfA;
            } else {
                cA = " " + generalForm_coOfA;
            }
            if (generalForm_coOfB < 0) {
                cB = "- " + -generalForm_coOfB;
            } else {
                cB = "+ " + generalForm_coOfB;
            }
            if (generalForm_constant < 0) {
                cC = "- " + -generalForm_constant;
            } else {
                cC = "+ " + generalForm_constant;
            }
            generalForm = cA + "x " + cB + "y " + cC + " = 0";
        }
        // With nothing included the result is "Ax + By + C = 0".
        if (!includesA && !includesB && !includesC) {
            generalForm = cA + "x " + cB + "y " + cC + " = 0";
        }

    }

    /**
     * Uses the rounded fields, so slope 2, intercept -3 and x = 4 give 5.
     */
    public double function(double x) {
        return slope * x + yIntercept;
    }
}
