/*
 * Two-phase calculation contract for canvas areas and their components.
 */
package allone.wrtc.frame.canvas.component;

public interface GUIDataCalculater {
    /**
     * 所有本区域的计算项目，都要在这里处理。
     */
     public void synchronizedCalculate();

    /**
     * 所有本区域的绘制计算，都放在这儿
     */
    public void asynchronizedCalculate() ;

}
