/*
 * Plain holder for a push title and eight string parameters, with no behavior of its own.
 */
package app.push;

public class PushRouteInfo {
    public String title;
    public String paramOne;
    public String paramTwo;
    public String paramThree;
    public String paramFour;
    public String paramFive;
    public String paramSix;
    public String paramSeven;
    public String paramEight;
}
